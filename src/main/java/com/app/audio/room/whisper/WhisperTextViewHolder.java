/*
 * Adds the text content view to the shared chat-row views for plain-text message rows.
 */
package com.app.audio.room.whisper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.livesdk.R;

public class WhisperTextViewHolder extends WhisperChatBaseViewHolder {

	public AppCompatTextView contentText;

	public WhisperTextViewHolder(@NonNull View itemView) {
		super(itemView);

		contentText = itemView.findViewById(R.id.tv_whisper_chat_item_content_text);
	}
}
