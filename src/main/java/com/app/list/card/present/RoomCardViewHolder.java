/*
 * Finds and keeps the views of one room card row, so binding code can set text, images and
 * visibility without searching the layout again on every bind.
 */
package com.app.list.card.present;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;
import com.app.view.ServerFrescoImage;

public class RoomCardViewHolder extends RecyclerView.ViewHolder {

    public LMCommonImageView officialImage;
    public LMCommonImageView backgroundImage;
    public LMCommonImageView foregroundImage;
    public LMCommonImageView headImage;
    public AppCompatTextView titleText;
    public AppCompatTextView contentText;
    public AppCompatTextView tagText;
    public AppCompatTextView idText;
    public AppCompatTextView userCountText;
    public ServerFrescoImage countryIcon;


    /**
     * Each view is found once by its id within itemView; a layout lacking one of these ids leaves
     * that field null.
     */
    public RoomCardViewHolder(@NonNull View itemView) {
        super(itemView);
        officialImage = itemView.findViewById(R.id.liv_room_offical);
        backgroundImage = itemView.findViewById(R.id.iv_room_back_ground);
        foregroundImage = itemView.findViewById(R.id.iv_room_back_foreground);
        headImage = itemView.findViewById(R.id.iv_room_head);
        titleText = itemView.findViewById(R.id.tv_room_title);
        contentText = itemView.findViewById(R.id.tv_room_content);
        tagText = itemView.findViewById(R.id.tv_room_tag);
        idText = itemView.findViewById(R.id.tv_room_id);
        userCountText = itemView.findViewById(R.id.tv_room_user_count);
        countryIcon = itemView.findViewById(R.id.country_icon);
    }
}
