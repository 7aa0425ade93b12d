/*
 * Common holder for chat message rows. The constructor looks up the avatar, send-status icon and
 * content container. bindMessageStatus sets the status icon's visibility from the message's
 * send-status code and attaches a click listener that carries the message, the adapter holder and
 * this row.
 */
package com.app.audio.room.whisper;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.view.chat.LetterChatInfo;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import app.room.whisper.adapter.WhisperChatAdapterHolder;
import app.room.whisper.adapter.WhisperInfoClickListener;
import app.letter.chat.AppMessageHub;

public class WhisperChatBaseViewHolder extends RecyclerView.ViewHolder {

	/**
	 * VIEW_TYPE_DEFAULT is 0, which differs from the 1 to 6 and -1 values that
	 * RoomWhisperChatAdapter produces.
	 */
	public static final int VIEW_TYPE_DEFAULT = 0;

	public LMCommonImageView avatarView;
	public LMCommonImageView statusView;
	public RelativeLayout containerLayout;

	public WhisperChatBaseViewHolder(@NonNull View itemView) {
		super(itemView);

		avatarView = itemView.findViewById(R.id.iv_whisper_chat_avatar);

		AppCompatTextView dateText = itemView.findViewById(R.id.tv_whisper_chat_item_date);

		statusView = itemView.findViewById(R.id.iv_whisper_msg_status);

		containerLayout = itemView.findViewById(R.id.fl_whisper_chat_container);
	}

	public void bindMessageStatus(WhisperChatBaseViewHolder holder,
									 LetterChatInfo chatInfo, WhisperChatAdapterHolder adapterHolder) {
		// Rows whose layout has no status icon return here, so they get neither a visibility
		// change nor a listener.
		if (holder.statusView == null) return;

		// Codes 263 and 262 hide the icon. For any other code, an empty or non-null text from the
		// bus shows it, while a null text leaves it as it was.
		if (chatInfo.sendMsgStatus == 263) {
			holder.statusView.setVisibility(View.GONE);
		} else if (chatInfo.sendMsgStatus == 262) {
			holder.statusView.setVisibility(View.GONE);
		} else {
			String text = AppMessageHub.getInstance().messageBus.getTextForCode(chatInfo.sendMsgStatus);
			if (TextUtils.equals(text, "")) {
				holder.statusView.setVisibility(View.VISIBLE);
			} else if (text != null) {
				holder.statusView.setVisibility(View.VISIBLE);
			}
		}

		// The listener is set whatever the visibility, and it replaces the one a recycled holder
		// had from its last bind.
		holder.statusView.setOnClickListener(new WhisperInfoClickListener(chatInfo, adapterHolder, holder));
	}

}
