/*
 * Applies a fetched profile to the user card on the card's handler thread. On success with
 * non-null info, it stores the account on the dialog and copies its fields into a
 * HeadIcon.Builder. It then redraws the card through updateUserInfo, using the dialog's current
 * role. Once the card's icon and follow button exist, it also sets the follow button from the
 * account's userRelation and fills in the description line.
 */
package app.room.usercard;

import android.text.TextUtils;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.dialog.UserCardInformationDialog;
import com.app.livesdk.R;
import com.app.user.account.AccountExtInfo;
import com.app.user.account.AccountInfo;
import com.torrovex.video.chat.recycler.HeadIcon;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;

public class UserCardInfoTask implements Runnable {

	public final UserCardInfoConsumer owner;
	public final Boolean isSuccess;
	public final AccountInfo accountInfo;

	public UserCardInfoTask(UserCardInfoConsumer consumer, Boolean success, AccountInfo info) {
		this.owner = consumer;
		this.isSuccess = success;
		this.accountInfo = info;
	}

	@Override
	public void run() {
		// A failed reply or missing info leaves the card as it was. isSuccess is unboxed here, so
		// it must not be null.
		if (isSuccess && accountInfo != null) {
			UserCardInformationDialog dialog = owner.dialog;
			dialog.accountInfo = accountInfo;
			AccountInfo info = accountInfo;
			RoomInfo roomInfo = info.enterRoomInfo;
			// The role in the card's room (the reply's enter_room_info); 0 when there is none.
			int roomMode = roomInfo != null ? roomInfo.roleInRoom : 0;
			HeadIcon.Builder builder = new HeadIcon.Builder();
			builder.id = info.uid;
			builder.name = info.nickname;
			builder.age = info.age;
			builder.avatar = info.face;
			builder.country = info.country;
			builder.roleInRoom = roomMode;
			builder.charmLevel = info.charmLevel;
			builder.richLevel = info.richLevel;
			builder.vipLevel = info.isVip();
			AccountExtInfo extInfo = info.extInfo;
			// Without extended info, both decorate and namePlate become empty strings.
			builder.decorate = extInfo == null ? "" : extInfo.backgroundImg;
			builder.namePlate = extInfo != null ? extInfo.decorateImg : "";
			builder.friend = info.isFriend();
			builder.avatarUrl = info.getAvatarBorderUrl();
			builder.badgeUrl = info.badgeUrl;
			// "0" and "1" are kept, anything else counts as unknown (-1)
			String sex = info.sex;
			int gender;
			// Worked cases: null, "-1" and "2" all end as -1, "0" gives 0 and "1" gives 1.
			if (sex == null || sex.isEmpty() || TextUtils.equals("-1", sex)) {
				gender = -1;
			} else if (TextUtils.equals("0", sex)) {
				gender = 0;
			} else if (TextUtils.equals("1", sex)) {
				gender = 1;
			} else {
				gender = -1;
			}
			builder.gender = gender;
			builder.userLevel = info.level;
			builder.noble = info.isNoble();
			builder.online = info.isOnline();
			// The role passed here is the dialog's own role. roomMode only reaches the builder's
			// roleInRoom.
			dialog.updateUserInfo(new HeadIcon(builder), owner.dialog.role);
			UserCardInformationDialog cardDialog = owner.dialog;
			AccountInfo info1 = accountInfo;
			int relation = info1.userRelation;
			String signature = info1.sign;
			int followState = info1.isFollow;
			// Both views must be bound first, because the empty-signature text below depends on
			// userIcon's uid. Here the button state comes from userRelation.
			if (cardDialog.userIcon != null && cardDialog.btnFollow != null) {
				cardDialog.updateFollowButton(relation);
				// A null or empty signature falls back to introduce_yourself when the card shows
				// the current user, and to other_not_fill_info_about otherwise.
				if (!TextUtils.isEmpty(signature)) {
					cardDialog.tvUserDesc.setText(signature);
				} else {
					if (TextUtils.equals(cardDialog.userIcon.uid, UserAccountManager.instance.getUserId())) {
						cardDialog.tvUserDesc.setText(R.string.introduce_yourself);
					} else {
						cardDialog.tvUserDesc.setText(R.string.other_not_fill_info_about);
					}
				}
			}
		}
		CommonHelper.builderOfString("isSuccess = ").append(isSuccess).append(" info = ").append(accountInfo).toString();
	}
}
