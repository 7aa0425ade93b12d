/*
 * Holder for the camera cell in PhotoSelectAdapter, which attaches its click handler when binding.
 */
package com.app.letter.Gallery.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PhotoCameraViewHolder extends RecyclerView.ViewHolder {

    public PhotoCameraViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
