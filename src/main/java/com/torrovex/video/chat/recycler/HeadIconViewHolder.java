/*
 * Caches the item's HeadPortraitView, found once by level_head_icon, so binding can set the
 * avatar, frame, tag and click handler directly.
 */
package com.torrovex.video.chat.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.view.image.HeadPortraitView;
import com.app.livesdk.R;

public class HeadIconViewHolder extends RecyclerView.ViewHolder {

    public HeadPortraitView portrait;

    public HeadIconViewHolder(View itemView) {
        super(itemView);
        portrait = (HeadPortraitView) itemView.findViewById(R.id.level_head_icon);
    }
}
