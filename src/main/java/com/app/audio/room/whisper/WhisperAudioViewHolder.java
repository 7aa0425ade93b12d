/*
 * Adds the audio row's time text, red dot and LetterAudioVolumeView to the shared chat-row views,
 * which the base constructor looks up first.
 */
package com.app.audio.room.whisper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.livesdk.R;
import com.app.view.LetterAudioVolumeView;

public class WhisperAudioViewHolder extends WhisperChatBaseViewHolder {

	public AppCompatTextView timeText;
	public AppCompatTextView redDotText;
	public LetterAudioVolumeView volumeView;

	public WhisperAudioViewHolder(@NonNull View itemView) {
		super(itemView);

		timeText = itemView.findViewById(R.id.tv_whisper_audio_time);
		redDotText = itemView.findViewById(R.id.tv_whisper_audio_red_dot);
		volumeView = itemView.findViewById(R.id.lv_whisper_audio_view);
	}
}
