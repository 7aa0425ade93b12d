package com.app.audio.room.info;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.common.http.HttpManager;
import com.app.follow.ServerReturnCode;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomFrozenMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomInfoUpdateMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthApplyMicMsgContent;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent;
import com.live.immsgmodel.GiftMsgContent;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.immsgmodel.LMGarteViaMsgContent;
import com.live.immsgmodel.LiveMarqueeMsgContent;
import com.live.immsgmodel.TaskNotifyContentMsg;
import com.live.immsgmodel.TaskSuccessMsgContent;
import com.live.immsgmodel.WearSuccessMessage;

import app.audio.data.RoomEnvelope;
import app.audio.room.event.RoomEventListener;
import app.follow.room.RoomFollowResult;
import app.live.audio.room.event.RoomEventBase;
import app.room.callback.RoomHost;
import app.room.dialog.RoomUpdateEvent;
import app.room.message.RoomMessageDispatcher;
import app.room.request.UpdateRoomRequest;
import feed.ResultCallback;

import java.util.ArrayList;

/**
 * Keeps the room's info (room, owner, audience) and the current user's role in memory for one
 * room. Every change is compared with the copy kept from the last update, and what changed is told
 * to observers: room type, mic mode, lock, audience count, background, then the info as a whole.
 * Users who join or leave are added to or removed from the audience list.
 */
public class RoomUserInfoManager implements IRoomUserInfoManager, RoomEventListener {

    /**
     * The room's current info. BaseRoomCoreDataManager sets it when the room is created.
     */
    public RoomUserInfo userInfo;

    /**
     * A copy of userInfo as it stood after the last update; changes are measured against it.
     */
    public RoomUserInfo cachedUserInfo;

    public RoomHost roomHost;

    public RoomUserRole userRole = RoomUserRole.Visitor;

    /**
     * Listeners of room info changes.
     */
    public final RoomEventBase observers = new RoomEventBase();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void addUserInfoListener(app.room.dialog.RoomEventListener listener) {
        observers.addUserInfoListener(listener);
    }

    @Override
    public void removeUserInfoListener(app.room.dialog.RoomEventListener listener) {
        observers.removeUserInfoListener(listener);
    }

    @Override
    public RoomEventBase getRoomConfig() {
        return observers;
    }

    /**
     * Takes result as the room's info and tells observers what changed since the last update.
     */
    @Override
    public void updateUserInfo(RoomUserInfo result, RoomInfoUpdateReason reason) {
        if (result == null) {
            return;
        }
        if (userInfo == null) {
            userInfo = result;
        } else if (userInfo != result) {
            userInfo.mergeFrom(result);
        }
        RoomUserInfo before = cachedUserInfo;
        cachedUserInfo = userInfo.clone();
        if (before != null) {
            notifyRoomChanges(before.roomInfo, userInfo.roomInfo, reason);
        }
        updateUserInfo(before, userInfo);
    }

    /**
     * Reads the user's role from after and tells observers the info changed from before to after.
     */
    public void updateUserInfo(RoomUserInfo before, RoomUserInfo after) {
        if (after != null && after.roomInfo != null) {
            userRole = RoomUserRole.get(after.roomInfo.roleInRoom);
        }
        observers.handleUserInfoChanged(before, after);
    }

    public void notifyRoomChanges(RoomInfo before, RoomInfo after, RoomInfoUpdateReason reason) {
        if (before == null || after == null) {
            return;
        }
        if (before.vTypes != after.vTypes) {
            RoomUpdateEvent.Builder builder = new RoomUpdateEvent.Builder();
            builder.reason = reason;
            RoomUpdateEvent event = new RoomUpdateEvent(builder);
            RoomInfo.RoomType oldType = RoomInfo.RoomType.getRoomType(before.vTypes);
            RoomInfo.RoomType newType = RoomInfo.RoomType.getRoomType(after.vTypes);
            int size = observers.items.size();
            for (int i = 0; i < size; i++) {
                observers.items.get(i).onRoomTypeChanged(oldType, newType, event);
            }
        }
        if (before.micMode != after.micMode) {
            observers.handleMicModeChanged(RoomInfo.MicMode.getMicMode(before.micMode), RoomInfo.MicMode.getMicMode(after.micMode));
        }
        if (before.isPwd != after.isPwd) {
            observers.handleLockChanged(after.isPasswordRoom());
        }
        if (before.watchNumber != after.watchNumber) {
            observers.handleCountChanged(after.watchNumber);
        }
        if (!sameBackground(before.backgroundThumbnailInfo, after.backgroundThumbnailInfo)) {
            observers.handleBackgroundChanged(after.backgroundThumbnailInfo);
        }
    }

    public static boolean sameBackground(BackgroundThumbnailInfo a, BackgroundThumbnailInfo b) {
        if (a == null || b == null) {
            return a == b;
        }
        return TextUtils.equals(a.smallImg, b.smallImg) && TextUtils.equals(a.bigImg, b.bigImg);
    }

    /**
     * Sends the room update built by builder. On success the caller hears true first, then the
     * room's info (which the caller may have changed meanwhile) is taken as updated with reason.
     * The consumer runs on the main thread.
     */
    @Override
    public void updateUserRole(UpdateRoomRequest.UpdateRoomBuilder builder, final Consumer<Boolean> onConsumer, final RoomInfoUpdateReason reason) {
        UpdateRoomRequest request = new UpdateRoomRequest(getRoomId(), builder, new ResultCallback() {
            @Override
            public void onResult(final int code, Object obj) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean success = code == 1;
                        if (onConsumer != null) {
                            onConsumer.accept(success);
                        }
                        if (success) {
                            updateUserInfo(userInfo, reason);
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }

    /**
     * The room owner's uid.
     */
    @Override
    public String getUserId() {
        if (userInfo == null || userInfo.accountInfo == null) {
            return null;
        }
        return userInfo.accountInfo.uid;
    }

    @Override
    public String getRoomId() {
        if (userInfo == null || userInfo.roomInfo == null) {
            return null;
        }
        return userInfo.roomInfo.roomId;
    }

    /**
     * Whether the current user owns this room.
     */
    @Override
    public boolean isOwner() {
        return userRole == RoomUserRole.Owner;
    }

    /**
     * Stores a room user (or the new role of one) in the audience list, replacing the entry with
     * the same uid.
     */
    @Override
    public void setSimpleUserInfo(SimpleUserInfo simpleUserInfo) {
        if (simpleUserInfo == null || userInfo == null) {
            return;
        }
        SimpleUserInfo known = findUser(simpleUserInfo.uid);
        if (known != null) {
            known.role = simpleUserInfo.role;
            if (!TextUtils.isEmpty(simpleUserInfo.userName)) {
                known.userName = simpleUserInfo.userName;
            }
            if (!TextUtils.isEmpty(simpleUserInfo.headImgUrl)) {
                known.headImgUrl = simpleUserInfo.headImgUrl;
            }
            return;
        }
        if (userInfo.simpleUsers == null) {
            userInfo.simpleUsers = new ArrayList<>();
        }
        userInfo.simpleUsers.add(simpleUserInfo);
    }

    public SimpleUserInfo findUser(String uid) {
        if (userInfo == null || userInfo.simpleUsers == null || uid == null) {
            return null;
        }
        for (SimpleUserInfo user : userInfo.simpleUsers) {
            if (user != null && TextUtils.equals(uid, user.uid)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Sets the current user's role in this room.
     */
    @Override
    public void setRoleType(int roleType) {
        if (userInfo == null) {
            userRole = RoomUserRole.get(roleType);
            return;
        }
        RoomUserInfo before = userInfo.clone();
        userInfo.roomInfo.roleInRoom = roleType;
        cachedUserInfo = userInfo.clone();
        updateUserInfo(before, userInfo);
    }

    @Override
    public RoomUserInfo getRoomUserInfo() {
        return userInfo;
    }

    @Override
    public RoomUserRole getUserRole() {
        return userRole;
    }

    /**
     * A room follow or unfollow that went through sets the room's followed flag.
     */
    @Override
    public void onEvent(RoomFollowResult result) {
        if (result == null || userInfo == null || result.code != ServerReturnCode.Success) {
            return;
        }
        if (!TextUtils.equals(result.roomId, getRoomId())) {
            return;
        }
        RoomUserInfo before = userInfo.clone();
        userInfo.roomInfo.isFollow = result.succeeded ? 1 : 0;
        cachedUserInfo = userInfo.clone();
        updateUserInfo(before, userInfo);
    }

    /**
     * A heart info answer carries the room's info as the server sees it.
     */
    @Override
    public void onEventReceived(RoomEnvelope envelope) {
        if (envelope == null || envelope.roomInfo == null || userInfo == null) {
            return;
        }
        if (!TextUtils.equals(envelope.roomInfo.roomId, getRoomId())) {
            return;
        }
        RoomUserInfo result = userInfo.clone();
        RoomInfo.copyFrom(result.roomInfo, envelope.roomInfo);
        updateUserInfo(result, RoomInfoUpdateReason.RoomHeart);
    }

    /**
     * A user entering the room joins the audience list and brings the room's new count.
     */
    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean flag) {
        RoomMessageDispatcher.handleJoinChatRoom(this, msg, flag);
        if (msg == null || userInfo == null) {
            return;
        }
        SimpleUserInfo user = new SimpleUserInfo();
        user.uid = msg.getUid();
        user.shortId = msg.getShortId();
        user.userName = msg.getNickName();
        user.headImgUrl = msg.getHeadImgUrl();
        user.countryCode = msg.getCountryCode();
        user.sex = msg.getSex();
        user.age = msg.getAge();
        user.role = msg.getRole();
        user.score = msg.getScore();
        user.isFollow = msg.getIsFollow();
        user.badgeUrl = msg.getBadgeUrl();
        user.headFrameUrl = msg.getHeadFrameUrl();
        user.nobleBadgeUrl = msg.getNoblesBadgeUrl();
        user.nobleLevel = msg.getNobleLevel();
        user.userLevel = msg.getUserLevel();
        user.levelPic = msg.getLevelPic();
        user.mResellerMark = msg.getResellerMark();
        if (findUser(user.uid) == null) {
            setSimpleUserInfo(user);
        }
        observers.handleUserJoined(user);
        updateCount(msg.getWatchNum());
    }

    /**
     * A user leaving the room leaves the audience list.
     */
    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, msg);
        if (msg == null || userInfo == null) {
            return;
        }
        SimpleUserInfo user = findUser(msg.getUid());
        if (user != null) {
            userInfo.simpleUsers.remove(user);
        }
        updateCount(msg.getWatchNum());
    }

    public void updateCount(int watchNumber) {
        if (userInfo == null || watchNumber <= 0 || userInfo.roomInfo.watchNumber == watchNumber) {
            return;
        }
        userInfo.roomInfo.watchNumber = watchNumber;
        if (cachedUserInfo != null) {
            cachedUserInfo.roomInfo.watchNumber = watchNumber;
        }
        observers.handleCountChanged(watchNumber);
    }

    @Override
    public void onGift(GiftMsgContent msg) {
        RoomMessageDispatcher.handleGift(this, msg);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent content) {
        RoomMessageDispatcher.handleAmbientSound(this, content);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        RoomMessageDispatcher.handleAudioInteract(this, msg);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent msg) {
        RoomMessageDispatcher.handleGarteVia(this, msg);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent msg) {
        RoomMessageDispatcher.handleLuckyNumber(this, msg);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent msg) {
        RoomMessageDispatcher.handleMarquee(this, msg);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent content) {
        RoomMessageDispatcher.handleLuckySpin(this, content);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent content) {
        RoomMessageDispatcher.handleWellaNia(this, content);
    }

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, msg);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageDispatcher.handleUserRoleManager(this, msg);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {
        RoomMessageDispatcher.handleTaskNotify(this, msg);
    }

    @Override
    public void onVote(VoteMsgContent msg, VoteMsgContentForm form) {
        RoomMessageDispatcher.handleVote(this, msg, form);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent content) {
        RoomMessageDispatcher.handleVoteToOption(this, content);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage msg) {
        RoomMessageDispatcher.handleWearSuccess(this, msg);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew msg) {
        RoomMessageDispatcher.handleGroupAudioOper(this, msg);
    }

    @Override
    public void onChatImage(ChatImageContent msg) {
        RoomMessageDispatcher.handleChatImage(this, msg);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean flag) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, msg, flag);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
        RoomMessageDispatcher.handleAuthApplyMic(this, msg);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent msg) {
        RoomMessageDispatcher.handleAuthOperate(this, msg);
    }

    @Override
    public void onChatMessage(ChatMsgContent msg) {
        RoomMessageDispatcher.handleChatMessage(this, msg);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent msg) {
        RoomMessageDispatcher.handleHeartSync(this, msg);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageDispatcher.handleChatFollow(this, msg);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent msg) {
        RoomMessageDispatcher.handleRoomFrozen(this, msg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent msg) {
        RoomMessageDispatcher.handleTaskSuccess(this, msg);
    }
}
