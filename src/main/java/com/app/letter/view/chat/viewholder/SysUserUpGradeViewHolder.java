/*
 * Shows a user level-upgrade system message with the description from the message content. The
 * remaining views come from a ChatGiftConfig parsed out of the extra: a background image, a button
 * label, an optional level number and a level picture loaded asynchronously. The button's click is
 * handed to UpgradeClickListener with that config. The asynchronous load is tied to the bound
 * message through mBoundInfo, so a recycled holder drops a bitmap that belongs to an earlier
 * message.
 */
package com.app.letter.view.chat.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.live.utils.ImageUtils;
import com.app.view.LowMemImageView;
import com.app.view.ServerFrescoImage;

import app.common.helper.AppUtils;
import app.context.AppContext;
import app.feedback.ping.ImageLoadError;
import app.chat.api.ChatGiftConfig;
import app.letter.chat.listener.click.UpgradeClickListener;

/**
 * 升等的消息
 */
public class SysUserUpGradeViewHolder extends BaseSysMsgViewHolder {

	public LowMemImageView levelImage;
	public ServerFrescoImage bgImage;
	public TextView buttonView;
	public TextView levelText;
	public TextView descText;
	public static final int DEFAULT_TYPE = 0;
	/**
	 * The message most recently bound, compared in the image callback to detect that the holder
	 * has since been rebound.
	 */
	private LetterChatInfo mBoundInfo;

	public SysUserUpGradeViewHolder(@NonNull View itemView, int source) {
		super(itemView, source);
		buttonView = itemView.findViewById(R.id.button);
		descText = itemView.findViewById(R.id.tv_desc);
		levelImage = itemView.findViewById(R.id.image);
		bgImage = itemView.findViewById(R.id.bg_image);
		levelText = itemView.findViewById(R.id.tv_level);
	}

	@Override
	public void bind(LetterChatInfo messageInfo, int pos, UserInfo userInfo) {
		super.bind(messageInfo, pos, userInfo);
		// Must be recorded before the image load starts so the callback's identity check sees this
		// bind.
		mBoundInfo = messageInfo;
		final LetterChatInfo boundInfo = messageInfo;
		ChatGiftConfig config = app.letter.message.AppUtils.parseChatGiftConfig(messageInfo.extra);
		descText.setText(messageInfo.content);
		// Without a config only the description changes, and the background, button, level views
		// and click listener keep their earlier contents.
		if (config == null) {
			return;
		}
		bgImage.displayImage(config.roomTitle, -1, null);
		// The button label is config.roomLink when it is non-empty, otherwise the localized "check
		// detail" string.
		if (!TextUtils.isEmpty(config.roomLink)) {
			buttonView.setText(config.roomLink);
		} else {
			String checkDetail = AppContext.getContext().getString(R.string.user_grade_check_detail);
			buttonView.setText(checkDetail);
		}
		// The level number is shown only when roomExtra is non-empty, and it displays roomLevel as
		// text, e.g. 12 becomes "12".
		if (!TextUtils.isEmpty(config.roomExtra)) {
			levelText.setVisibility(View.VISIBLE);
			levelText.setText("" + config.roomLevel);
		} else {
			levelText.setVisibility(View.GONE);
		}
		ImageUtils.loadEncodedImage(config.roomNotice, -1, -1, new ImageUtils.ImageLoadCallback() {
			@Override
			public void onFailure(String s, View view, ImageLoadError imageLoadError) {
				AppUtils.logRawIfEnabled("SysUserUpGradeViewHolder", "load Failed userLevelPic reason = " + imageLoadError.error.toString(), false);
			}

			@Override
			public void onSuccess(String s, View view, Bitmap bitmap) {
				// If message A starts loading and the holder is rebound to B before the bitmap
				// arrives, A's bitmap is discarded here.
				if (boundInfo != mBoundInfo) {
					return;
				}
				levelImage.setImageBitmap(bitmap);
			}
		});
		// A fresh listener on every bind replaces the previous one, so clicks always use this
		// message's config.
		buttonView.setOnClickListener(new UpgradeClickListener(config));
	}

}
