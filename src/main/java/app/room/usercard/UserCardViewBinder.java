/*
 * Binds the user card's views once the popup layout exists, then starts loading the profile. It
 * stores each child view on the card dialog, sends taps on the clickable ones to the dialog
 * itself, and draws any HeadIcon already set. When a uid is known, it sends a GetProfileRequest
 * whose reply ends in UserCardInfoTask. With no uid, the card closes itself after 200 ms.
 */
package app.room.usercard;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.audio.room.dialog.UserCardInformationDialog;
import com.app.common.http.HttpManager;
import com.app.livesdk.R;
import com.torrovex.video.chat.recycler.HeadIcon;

import app.follow.user.FollowUserCallback;
import app.dialog.core.PopupDialog;
import app.net.request.GetProfileRequest;

public final class UserCardViewBinder implements PopupDialog.OnViewCreatedListener {

	public final UserCardInformationDialog dialog;

	public UserCardViewBinder(UserCardInformationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onViewCreated(PopupDialog popupDialog, View view) {
		// Nothing is bound and no request is sent when the card's popup field is null.
		if (dialog.dialog == null) {
			return;
		}
		dialog.avatarView = view.findViewById(R.id.room_icon);
		dialog.tvNickname = view.findViewById(R.id.tv_room_name);
		dialog.tvLevel = view.findViewById(R.id.tv_country);
		dialog.tvUserId = view.findViewById(R.id.tv_room_id);
		dialog.tvUserDesc = view.findViewById(R.id.tv_room_desc);
		dialog.btnFollow = view.findViewById(R.id.tv_user_follow);
		dialog.ivInviteButton = view.findViewById(R.id.iv_invite_and_down_vcall);
		dialog.ivCover = view.findViewById(R.id.country_icon);
		dialog.tvRoleLabel = view.findViewById(R.id.tv_role);
		dialog.ivRoleIcon = view.findViewById(R.id.iv_role);
		ConstraintLayout clBottom = view.findViewById(R.id.cl_bottom);
		dialog.tvSignature = view.findViewById(R.id.tv_user_chat);
		dialog.tvFansCount = view.findViewById(R.id.tv_user_persent);
		ConstraintLayout clFansCount = view.findViewById(R.id.cl_persent);
		dialog.tvFollowingCount = view.findViewById(R.id.tv_user_at);
		dialog.layoutBottomInfo = view.findViewById(R.id.cl_rel);
		// The follow button starts disabled here; UserCardInfoShowListener disables it again on
		// cancel.
		dialog.btnFollow.setEnabled(false);
		dialog.ivMedal = view.findViewById(R.id.more_img);
		dialog.ivMedal.setOnClickListener(dialog);
		dialog.tagInterestView = view.findViewById(R.id.fl_interest);
		dialog.ivBadgeLeft = view.findViewById(R.id.card_bg);
		dialog.ivBadgeRight = view.findViewById(R.id.card_noble_top);
		dialog.nameDecorView = view.findViewById(R.id.card_layout_level);
		// Taps on the medal, avatar, follow button, user id, invite button, signature, fans area
		// and following count all go to the dialog's own onClick.
		dialog.avatarView.setOnClickListener(dialog);
		dialog.btnFollow.setOnClickListener(dialog);
		dialog.tvUserId.setOnClickListener(dialog);
		dialog.ivInviteButton.setOnClickListener(dialog);
		dialog.tvSignature.setOnClickListener(dialog);
		// The fans count's container takes the click, not its text view.
		clFansCount.setOnClickListener(dialog);
		dialog.tvFollowingCount.setOnClickListener(dialog);
		HeadIcon icon = dialog.userIcon;
		// A preset icon supplies the uid, replacing any uid already on the dialog, and is drawn at
		// once, before the profile reply arrives.
		if (icon != null) {
			dialog.uid = icon.uid;
			dialog.updateUserInfo(icon, dialog.role);
		}
		// Example: an icon with uid "123" leads to a profile request for "123" in roomId. With no
		// icon and no uid, UserCardDismissTask is scheduled instead.
		if (!TextUtils.isEmpty(dialog.uid)) {
			String mUid = dialog.uid;
			String mRoomId = dialog.roomId;
			UserCardInfoConsumer infoConsumer = new UserCardInfoConsumer(dialog);
			FollowUserCallback callback = new FollowUserCallback(infoConsumer);
			// The reply goes through UserCardInfoConsumer, which posts it to dialog.mHandler.
			HttpManager.getInstance().sendMessage(new GetProfileRequest(mUid, mRoomId, -1, callback));
		} else {
			// The delay is 200 milliseconds. Clearing mHandler on dismiss, destroy or cancel
			// removes this task if it has not yet run.
			dialog.mHandler.postDelayed(new UserCardDismissTask(dialog), 200L);
		}
	}
}
