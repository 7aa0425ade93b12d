/*
 * Adds the picture view to the shared chat-row views for image message rows.
 */
package com.app.audio.room.whisper;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

public class WhisperPicViewHolder extends WhisperChatBaseViewHolder {

	public LMCommonImageView pictureView;

	public WhisperPicViewHolder(@NonNull View itemView) {
		super(itemView);

		pictureView = itemView.findViewById(R.id.iv_whisper_chat_item_picture);
	}
}
