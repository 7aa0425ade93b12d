/*
 * Shows a swipeable popup card for one user in an audio room and routes taps on it to follow or
 * unfollow, copying the short ID, mic invite or mic status, chat, gift, profile page, a management
 * sheet and a delayed task. The constructor copies the Builder, makes a placeholder HeadIcon when
 * none is given, computes isSelf and builds the PopupDialog, passing this instance to every
 * listener object. The view fields start null and must be assigned before updateUserInfo or
 * onClick touch them. updateUserInfo rebinds the card and refreshes onMic, which canManageUser and
 * the invite tap then read.
 */
package com.app.audio.room.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.bean.TagInfo;
import com.app.audio.common.follow.user.FollowUserPresenter;
import com.app.audio.room.dialogmanager.LiveDialogId;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.tag.LMTagView;
import com.app.audio.view.image.HeadPortraitView;
import com.app.letter.util.LetterFormType;
import com.app.livesdk.GiftPanelSource;
import com.app.livesdk.R;
import com.app.otherpage.PersonPageActivity;
import com.app.report.FollowReportType;
import com.app.user.account.AccountInfo;
import com.app.view.LMCommonImageView;
import com.app.view.LowMemImageView;
import com.app.view.ServerFrescoImage;
import com.torrovex.video.chat.recycler.HeadIcon;

import app.dialog.core.PopupDialog;
import app.core.CountryHelper;
import app.net.request.UserAccountManager;
import app.feedback.ping.DeviceUtils;
import app.core.holder.AppContextHolder;
import core.app.user.grade.PrivilegeView;
import app.chance.AppServiceImpl;
import audio.room.AudioRoomCallbacks;
import app.room.chat.listener.ChatFraAccessor;
import app.follow.user.FollowUserBiConsumer;
import app.follow.user.UnfollowUserBiConsumer;
import app.room.usercard.UserCardViewBinder;
import app.room.usercard.UserCardInfoShowListener;
import app.room.usercard.UserCardDismissListener;
import app.room.usercard.UserCardCloseListener;
import app.room.usercard.UserCardHeadIconTask;
import app.room.usercard.UserCardSettingCallback;
import app.room.usercard.UserCardFollowConsumer;
import app.room.usercard.UserCardFollowResultConsumer;
import app.gift.panel.BaseGiftPanelListener;
import app.context.AppContext;
import app.thread.ThreadUtils;
import app.toast.ToastUtils;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.util.List;
import java.util.Objects;

/**
 * One click handler serves every tappable view, telling them apart by view id or by comparing the
 * view with the stored field.
 */
public class UserCardInformationDialog implements View.OnClickListener {

    public ConstraintLayout layoutBottomInfo;
    public TextView btnFollow;
    public TextView tvNickname;
    public TextView tvRoleLabel;
    public PrivilegeView nameDecorView;
    public TextView tvUserId;

    public TextView tvSignature;
    public LMCommonImageView ivInviteButton;

    public TextView tvFansCount;
    public TextView tvFollowingCount;

    public LMTagView tagInterestView;
    public HeadPortraitView avatarView;
    public TextView tvLevel;
    public TextView tvUserDesc;
    public ImageView ivRoleIcon;
    public ServerFrescoImage ivCover;
    public ServerFrescoImage ivBadgeLeft;
    public ServerFrescoImage ivBadgeRight;

    public PopupDialog dialog;
    public HeadIcon userIcon; // 目标 userInfo
    public String uid;
    public String roomId;
    /**
     * Compared with the target's role in canManageUser and in the invite visibility rule; set by
     * the Builder and replaced by updateUserInfo.
     */
    public int role;
    public Context context;
    public ChatFraAccessor room;
    public boolean isSelf; // 是否自己
    /**
     * Whether the shown user was on a mic at the last updateUserInfo; stays false until that
     * method finds a room data store.
     */
    public boolean onMic = false;

    public final Handler mHandler = new Handler();
    public int sourceType;
    public LowMemImageView ivMedal;
    /**
     * Never assigned in this class; the chat tap does nothing but dismiss while it is null.
     */
    public AccountInfo accountInfo;

    /**
     * Null-safe, so tap handlers can call it before or without a created dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public UserCardInformationDialog(Builder builder) {
        this.context = builder.context;
        this.roomId = builder.roomId;
        this.uid = builder.uid;
        this.userIcon = builder.icon;
        this.role = builder.role;
        this.sourceType = builder.sourceType;
        this.room = builder.room;

        // A placeholder carrying only uid and role lets later code read userIcon.uid and
        // userIcon.role without a null check.
        if (userIcon == null) {
            userIcon = new HeadIcon();
            userIcon.uid = uid;
            userIcon.role = role;
        }
        // Falls back to the icon's uid when uid is empty; for example uid "" with icon uid "42"
        // gives realUid "42".
        String realUid = uid;
        if (TextUtils.isEmpty(uid) && userIcon != null) {
            realUid = userIcon.uid;
        }

        // An empty id is only logged and construction goes on.
        if (TextUtils.isEmpty(realUid)) {
            AppUtils.logRoomMessageTagged(
                    "UserCardInformationDialog", "uid is null", false);
        }

        // equals is called on the current account id, so a null realUid gives false here rather
        // than throwing.
        isSelf = UserAccountManager.instance.getUserId().equals(realUid);

        PopupDialog.Builder dialogBuilder = new PopupDialog.Builder<>(context);
        dialogBuilder
                .setContentLayoutSize(R.layout.layout_usercard_information, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        PopupDialog.SwipeableBuilder swipeableBuilder = new PopupDialog.SwipeableBuilder(dialogBuilder, 2);

        // Each listener object gets this instance and works on its public fields.
        swipeableBuilder.viewCreatedListener = new UserCardViewBinder(this);
        swipeableBuilder.cancelListener = new UserCardInfoShowListener(this);
        swipeableBuilder.destroyListener = new UserCardDismissListener(this);
        swipeableBuilder.dismissListener = new UserCardCloseListener(this);
        // The tag identifies this dialog by its LiveDialogId.
        swipeableBuilder.tag = LiveDialogId.USER_CARD_INFORMATION.getId();

        // The dialog is built here but not shown; showDialog displays it.
        dialog = swipeableBuilder.create();
    }

    /**
     * Plain field holder; either uid or icon may identify the user, and uid wins when both are
     * set.
     */
    public static final class Builder {
        public Context context;
        public String roomId;
        public HeadIcon icon;
        public String uid;
        public int role;
        public int sourceType;
        public ChatFraAccessor room;
    }

    /**
     * Dismisses the card first, then copies the HeadIcon into a SimpleUserInfo and asks the room
     * data store to put that user on a mic; a null user is passed on as null info.
     */
    public void inviteToMic(HeadIcon user) {
        dismissDialog();
        AudioRoomCallbacks audioRoomCallbacks = room.getRoomDataStore();
        if (audioRoomCallbacks != null) {
            SimpleUserInfo userInfo;
            if (user == null) {
                userInfo = null;
            } else {
                SimpleUserInfo.Builder infoBuilder = SimpleUserInfo.newBuilder()
                        .withUid(user.uid)
                        .withUserName(user.nickname)
                        .withHeadImgUrl(user.avatarUrl)
                        .withBadgeUrl(user.badgeUrl)
                        .withRole(user.role);
                infoBuilder.tags = user.tagList;
                infoBuilder.headFrameUrl = user.frameUrl;
                userInfo = infoBuilder.build();
                // Level is set on the built object because the builder chain here has no level
                // step.
                userInfo.userLevel = user.level;
            }
            // The Boolean result is received and ignored.
            audioRoomCallbacks.applyUserToMic(userInfo, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {

                }
            });
        }
    }

    /**
     * True only when the viewer is on a mic, the target was not on a mic at the last update, and
     * role is Visitor, or role is Admin with an Admin or Owner target. Example: role Admin, target
     * Owner, viewer on mic, onMic false gives true.
     */
    public final boolean canManageUser() {
        if (room == null) {
            return false;
        }
        if (userIcon == null) {
            return false;
        }
        //上麦逻辑
        AudioRoomCallbacks audioRoomCallbacks = room.getRoomDataStore();
        // A viewer who is not on any mic, or a room without a data store, gets false here.
        if (audioRoomCallbacks == null
                || !audioRoomCallbacks.isUserOnMic(UserAccountManager.instance.getUserId())) {
            return false;
        }
        if (onMic) {
            return false;
        }
        if (role == RoomUserRole.Visitor.getRole()) {
            return true;
        }
        if (role == RoomUserRole.Admin.getRole() && (userIcon.role == RoomUserRole.Admin.getRole() || userIcon.role == RoomUserRole.Owner.getRole())) {
            return true;
        }
        //其他情况都不行
        return false;
    }

    /**
     * Returns without touching any view when the user, the room or the room's owner info is null;
     * otherwise rebinds every card view to this user.
     */
    public final void updateUserInfo(HeadIcon user, int role) {
        if (user == null || room == null || room.getOwnerInfo() == null) {
            return;
        }
        this.userIcon = user;
        this.role = role;
        // Re-enabled on every bind so a new user's card starts with a usable follow button.
        btnFollow.setEnabled(true);
        // Recomputed because the card may now show a different user than the constructor saw.
        isSelf = UserAccountManager.instance.getUserId().equals(user.uid);

        tvNickname.setText(this.userIcon.nickname);
        List<TagInfo> tagInfos = this.userIcon.tagList;
        // A null or empty tag list hides the tag row.
        if (tagInfos != null && tagInfos.size() > 0) {
            tagInterestView.setVisibility(View.VISIBLE);
            tagInterestView.setInterestList(tagInfos);
        } else {
            tagInterestView.setVisibility(View.GONE);
        }
        avatarView.setHeadImageUrl(this.userIcon.avatarUrl, R.drawable.default_icon);
        avatarView.setFrameUrl(this.userIcon.frameUrl);
        avatarView.setBadgeUrl(this.userIcon.badgeUrl);

        CommonHelper.appendAndSetText(CommonHelper.builderOfString("ID:"), this.userIcon.shortId, tvUserId);
        // The level view is given the country value, and the cover below shows that country's
        // icon.
        tvLevel.setText(this.userIcon.country);

        ivCover.displayImage(CountryHelper.getSearchIconUrl(this.userIcon.country), 0, null);
        // Three-way choice: Owner text, Admin text, and the visitor text for every other role
        // value.
        tvRoleLabel.setText(
                ((this.userIcon.role == RoomUserRole.Owner.getRole())
                        ? R.string.user_card_role_owenr
                        : (this.userIcon.role == RoomUserRole.Admin.getRole())
                        ? R.string.user_card_role_admin : R.string.user_card_role_vistor));
        // The same three-way choice picks one color, applied to both the role label and the role
        // icon.
        int color = ContextCompat.getColor(context,
                (this.userIcon.role == RoomUserRole.Owner.getRole())
                        ? R.color.user_card_owner
                        : (this.userIcon.role == RoomUserRole.Admin.getRole())
                        ? R.color.user_card_admin : R.color.user_card_visitor);
        tvRoleLabel.setTextColor(color);
        ivRoleIcon.setColorFilter(color);

        //is this user on mic
        AudioRoomCallbacks audioRoomCallbacks = room.getRoomDataStore();
        if (audioRoomCallbacks != null) {
            // Without a room data store onMic keeps its previous value.
            onMic = audioRoomCallbacks.isUserOnMic(userIcon.uid);
        }

        // Icon and background both switch on onMic, so the button reads as removal for an on-mic
        // user and as invite otherwise.
        ivInviteButton.setImageResource(onMic
                ? R.drawable.icon_room_down_vcall
                : R.drawable.icon_room_invite);
        ivInviteButton.setBackgroundResource(onMic
                ? R.drawable.lm_usercard_invite_bg
                : R.drawable.lm_usercard_uninvite_bg);

        // Hidden outright when the card shows the viewer's own account.
        boolean visibleInvite = !(userIcon == null
                || UserAccountManager.instance.getUserId().equals(userIcon.uid));
        // Visible when role is Owner, or role is Admin with a Visitor target (&& binds before ||),
        // or canManageUser holds. Example: role Admin, target Admin, viewer off mic gives hidden.
        // canManageUser reads onMic, so it must be refreshed above before this runs.
        if (visibleInvite) {
            //管理员不能操作管理员
            visibleInvite = (role == RoomUserRole.Owner.getRole()
                    || role == RoomUserRole.Admin.getRole() && userIcon.role == RoomUserRole.Visitor.getRole()) || canManageUser();
        }

        ivInviteButton.setVisibility(visibleInvite ? View.VISIBLE : View.GONE);

        // The viewer's own card hides follow, signature, counts, the bottom block and the medal
        // entry.
        if (isSelf) {
            btnFollow.setVisibility(View.GONE);
            tvSignature.setVisibility(View.GONE);
            tvFansCount.setVisibility(View.GONE);
            layoutBottomInfo.setVisibility(View.GONE);
            ivMedal.setVisibility(View.GONE);
            tvFollowingCount.setVisibility(View.GONE);
        } else {
            btnFollow.setVisibility(View.VISIBLE);
            tvSignature.setVisibility(View.VISIBLE);
            layoutBottomInfo.setVisibility(View.VISIBLE);
            ivMedal.setVisibility(View.VISIBLE);
            tvFansCount.setVisibility(View.VISIBLE);
            tvFollowingCount.setVisibility(View.VISIBLE);
        }

        // Each badge is shown only with a non-empty URL and hidden otherwise.
        if (!TextUtils.isEmpty(user.leftBadgeUrl)) {
            ivBadgeLeft.displayImage(user.leftBadgeUrl, -1, null);
            ivBadgeLeft.setVisibility(View.VISIBLE);
        } else {
            ivBadgeLeft.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(user.rightBadgeUrl)) {
            ivBadgeRight.displayImage(user.rightBadgeUrl, -1, null);
            ivBadgeRight.setVisibility(View.VISIBLE);
        } else {
            ivBadgeRight.setVisibility(View.GONE);
        }

        // The nameplate is applied only when a URL is present; otherwise only its image is hidden.
        if (!TextUtils.isEmpty(user.nameplateUrl)) {
            nameDecorView.setVisible(true)
                    .bindRoom(roomId, 8)
                    .setNameplate(user.nameplateUrl);
        } else {
            nameDecorView.setNameplate(null);
        }

        // Without a level icon URL the level is left as set before, not cleared.
        if (!TextUtils.isEmpty(user.levelIconUrl)) {
            nameDecorView.setLevel(user.level, user.levelIconUrl);
        }
        // Decoration and extra info are applied on every bind, whatever the URLs above were.
        nameDecorView.setDecoration(user.decorationUrl, user.decorationType)
                .setExtra(user.extraInfo);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (DeviceUtils.isRapidClick()) {
            return;
        }

        if (v.getId() == R.id.tv_user_follow) {
            // updateFollowButton selects the button when the user is not followed.
            boolean isFollow = btnFollow.isSelected();
            if (room != null) {
                // room.fragment is dereferenced without a null check.
                FollowUserPresenter followUserPresenter = room.fragment.getFollowUserPresenter();
                if (followUserPresenter != null) {
                    // An unselected button means the user is already followed, so the tap
                    // unfollows; a selected one follows. The result goes back to this card through
                    // the consumer object.
                    if (!isFollow) {
                        AppUtils.trackFollowAction(userIcon.uid, 2, FollowReportType.USER_OTHER_CARD.getValue(), 1);
                        AppUtils.unFollowUser(userIcon.uid,
                                new UnfollowUserBiConsumer(followUserPresenter, userIcon.uid,
                                        new UserCardFollowConsumer(this)));
                    } else {
                        AppUtils.trackFollowAction(userIcon.uid, 1, FollowReportType.USER_OTHER_CARD.getValue(), 1);
                        AppUtils.followUser(userIcon.uid,
                                new FollowUserBiConsumer(followUserPresenter, userIcon.uid,
                                        new UserCardFollowResultConsumer(this)));
                    }
                }
            }
        } else if (v.getId() == R.id.tv_room_id) {
            // 复制用户ID
            if (userIcon != null) {
                // The short ID shown on the card is copied, not the uid.
                String userid = userIcon.shortId;
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cData = ClipData.newPlainText("Label", userid);
                cmb.setPrimaryClip(cData);
                ToastUtils.showResToast(context, R.string.exclusive_list_invite_copy, Toast.LENGTH_SHORT);
            }
        } else if (v.getId() == R.id.iv_invite_and_down_vcall) {
            // Management path: when the room data store exists but is not running, a toast is
            // shown and nothing else happens; otherwise the target is invited.
            if (canManageUser()) {
                if (room != null) {
                    AudioRoomCallbacks audioRoomCallbacks = room.getRoomDataStore();
                    if (audioRoomCallbacks != null && !audioRoomCallbacks.isRunning()) {
                        ToastUtils.showResToast(context, R.string.room_mic_not_support_invite_for_apply, Toast.LENGTH_SHORT);
                        return;
                    }
                }
                inviteToMic(userIcon);
                return;
            }

            // Without management rights, an on-mic target leads to a mic status query using the
            // icon captured before dismissing, and an off-mic target is invited.
            if (onMic) {
                HeadIcon userCard = userIcon;
                dismissDialog();
                AudioRoomCallbacks audioRoomCallbacks = room.getRoomDataStore();
                if (audioRoomCallbacks != null) {
                    audioRoomCallbacks.queryMicStatus(userCard.uid, null);
                }
            } else {
                inviteToMic(userIcon);
            }
        } else if (v.getId() == R.id.tv_user_chat) {
            // Chat opens only with account info and an Activity context; the card is dismissed in
            // every case.
            if (accountInfo != null) {
                if (context instanceof Activity) {
                    AppContext.AppGlobalsHolder appService = AppContext.appGlobals;
                    ((AppServiceImpl) appService).openChat((Activity) context,
                            18, accountInfo,
                            LetterFormType.FROM_PERSON_CARD.getValue());
                }
            }
            dismissDialog();
        } else if (v.getId() == R.id.cl_persent) {
            // 送礼物
            if (userIcon != null && room != null) {
                // The card closes before a single-recipient gift panel opens, with multiSelect
                // off.
                dismissDialog();
                BaseGiftPanelListener mGiftPanelListener = room.getRoomSeatState();
                if (mGiftPanelListener != null) {
                    GiftPanelSource giftPanelSource = GiftPanelSource.PersonCard;
                    ReceiveGiftUserInfo.ReceiveGiftUserInfoBuilder builder = new ReceiveGiftUserInfo.ReceiveGiftUserInfoBuilder();
                    builder.userId = userIcon.uid;
                    builder.avatarUrl = userIcon.avatarUrl;
                    builder.userName = userIcon.nickname;
                    builder.multiSelect = false;
                    ReceiveGiftUserInfo receiveGiftUserInfo = new ReceiveGiftUserInfo(builder);
                    mGiftPanelListener.showSingleGiftPanel(giftPanelSource, receiveGiftUserInfo);
                }
            }
        } else if (v == avatarView) {
            dismissDialog();
            if (userIcon != null) {
                AppServiceImpl appService = (AppServiceImpl) AppContext.appGlobals;
                // Throws if the app globals are null, before the profile page is started.
                Objects.requireNonNull(appService);
                PersonPageActivity.start(1, context, userIcon.uid);
            }
        } else if (v == ivMedal) {
            if (userIcon != null && room != null) {
                UserCardSettingDialog.Params params = new UserCardSettingDialog.Params();
                params.targetUser = userIcon;
                params.operatorRole = room.getOwnerInfo().roomInfo.roleInRoom;
                params.context = room.getContext();
                params.roomId = room.getRoomKey();
                params.room = room;
                params.listener = new UserCardSettingCallback(this);
                params.sourceType = sourceType;
                UserCardSettingDialog userCardSettingDialog = new UserCardSettingDialog(params);
                // Shown only when that sheet managed to create its dialog.
                if (userCardSettingDialog.dialog != null) {
                    userCardSettingDialog.dialog.show();
                }
            }
        } else if (v == tvFollowingCount) {
            dismissDialog();
            if (userIcon != null) {
                // Dismisses first, then posts the task with this card and icon after 500 ms.
                ThreadUtils.postDelayed(new UserCardHeadIconTask(this, userIcon), 500L);
            }
        }
    }

    /**
     * Selected means not followed; for example a followed type gives selected false and the
     * followed text. Does nothing before the button or icon exists.
     */
    public final void updateFollowButton(int followType) {
        if (userIcon == null || btnFollow == null) {
            return;
        }

        boolean follow = AccountInfo.isFollowed(followType);
        btnFollow.setSelected(!follow);
        btnFollow.setText(follow ? R.string.voice_followed : R.string.voice_follow);
    }
}
