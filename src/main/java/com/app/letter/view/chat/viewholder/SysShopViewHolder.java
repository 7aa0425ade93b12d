/*
 * Renders a system chat message that has text, an optional picture and an optional action button,
 * all driven by the message's JSON extra. The button sends the extra's scheme to the app router.
 * The one exception is an "openroom" link when the current account has no room, which shows a
 * toast instead. If the extra cannot be parsed as JSON, the error is logged and only the text is
 * set, so the picture and button keep the state left by their previous bind.
 */
package com.app.letter.view.chat.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.chatview.R;
import com.app.common.router.RouterFrom;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.view.ServerFrescoImage;

import app.common.helper.AppUtils;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.net.request.UserAccountManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SysShopViewHolder extends BaseSysMsgViewHolder {

	public ServerFrescoImage shopImage;
	public TextView contentText;
	public TextView actionButton;

	/**
	 * Looks up the picture, text and button views from the item layout and forwards source to the
	 * base holder.
	 */
	public SysShopViewHolder(@NonNull View itemView, int source) {
		super(itemView, source);
		shopImage = itemView.findViewById(R.id.image);
		contentText = itemView.findViewById(R.id.content);
		actionButton = itemView.findViewById(R.id.button);
	}

	@Override
	public void bind(LetterChatInfo messageInfo, int pos, UserInfo userInfo) {
		super.bind(messageInfo, pos, userInfo);
		try {
			contentText.setText(messageInfo.content);
			// Malformed extra throws JSONException here and skips straight to the catch block,
			// after the text has already been set.
			JSONObject jsonObject = new JSONObject(messageInfo.extra);
			AppUtils.logRawIfEnabled("SysShopViewHolder", " extra = " + messageInfo.extra, true);
			contentText.setText(messageInfo.content);
			boolean bHasPic = false;
			// optString returns an empty string for a missing key, so a missing "img" or
			// "button_name" hides that view.
			String picName = jsonObject.optString("img");
			final String scheme = jsonObject.optString("scheme");
			final String buttonName = jsonObject.optString("button_name");
			if (!TextUtils.isEmpty(picName)) {
				bHasPic = true;
			}
			// Visibility is set in both directions because holders are recycled and may still show
			// a previous message's picture.
			shopImage.setVisibility(bHasPic ? View.VISIBLE : View.GONE);
			if (bHasPic) {
				shopImage.displayImage(picName, -1, null);
			}
			boolean hasButton = !TextUtils.isEmpty(buttonName);
			actionButton.setVisibility(hasButton ? View.VISIBLE : View.GONE);
			actionButton.setText(buttonName);
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean isOpenRoom;
					try {
						String host = Uri.parse(scheme).getHost();
						if (host != null) {
							isOpenRoom = host.equalsIgnoreCase("openroom");
						} else {
							isOpenRoom = false;
						}
					} catch (Exception e) {
						// Any parse failure is treated as a non-room link, so the click still
						// falls through to the router.
						AppUtils.logColorError("RouterManager", e, true);
						isOpenRoom = false;
					}
					// A room link can only be opened while a room is available
					if (isOpenRoom && UserAccountManager.instance.getCurrentAccount().roomInfo == null) {
						ToastUtils.showResToast(v.getContext(), R.string.room_not_exist_tip, Toast.LENGTH_SHORT);
					} else {
						// The scheme is passed unchanged, tagged with the Letter origin.
						AppContext.appGlobals.openRoute(v.getContext(), scheme, RouterFrom.Letter);
					}
				}
			});
		} catch (JSONException e) {
			AppUtils.logColorError("SysShopViewHolder", e, true);
		}
	}

}
