/*
 * Holds the five views of a conversation row, looked up once in the constructor, so
 * RoomWhisperAdapter's bind step only sets values on them.
 */
package com.app.audio.room.whisper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

public class RoomWhisperViewHolder extends RecyclerView.ViewHolder {

	// 头像
	public LMCommonImageView headImage;
	// 昵称
	public AppCompatTextView nameText;
	// 描述
	public AppCompatTextView descText;
	// 时间
	public AppCompatTextView timeText;
	// 未读数
	public AppCompatTextView redPointText;

	/**
	 * Every id here must exist in the inflated row layout; findViewById returns null for any id
	 * that is missing.
	 */
	public RoomWhisperViewHolder(@NonNull View itemView) {
		super(itemView);

		headImage = itemView.findViewById(R.id.iv_whisper_head);
		nameText = itemView.findViewById(R.id.tv_whisper_name);
		descText = itemView.findViewById(R.id.tv_whisper_desc);
		timeText = itemView.findViewById(R.id.tv_last_chat_time);
		redPointText = itemView.findViewById(R.id.tv_red_point);
	}
}
