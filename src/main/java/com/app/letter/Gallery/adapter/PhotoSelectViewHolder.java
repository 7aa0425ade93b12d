/*
 * Holds the three views of a picker cell: the thumbnail, a shadow overlay and a select marker.
 * PhotoSelectAdapter shows the shadow and enables the marker for selected pictures.
 */
package com.app.letter.Gallery.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chatview.R;
import com.app.view.LMCommonImageView;

public class PhotoSelectViewHolder extends RecyclerView.ViewHolder {
    public LMCommonImageView thumbnail;
    public View shadowView;
    public View selectView;

    public PhotoSelectViewHolder(@NonNull View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_show_photo);
        shadowView = itemView.findViewById(R.id.view_shadow);
        selectView = itemView.findViewById(R.id.view_select);
    }
}
