/*
 * Shows official-room tips and sends a follow-up gift named by the server. onViewCreated2 finds
 * the two tip TextViews, stores owner info and the owner's room id, and requests the first tip
 * (position 1); each onBeamSelfTakeMicStart requests the bottom tip (position 2). requestTip sends
 * an OfficialGiftRequest whose TipCallback posts a TipDisplayTask on mainHandler; that task
 * reveals the matching view and five seconds later schedules TipHideTask or GuideRetryTask.
 * TipHideTask slides the first tip off with animateTipOut and, a minute later, calls sendTipGift.
 * All delayed work goes through mainHandler, which onDestroy empties.
 */
package app.audio.room.guide;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.common.http.HttpManager;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.livesdk.R;
import app.core.base.util.DensityUtil;
import com.torrovex.video.chat.gift_v2.SendGiftMessageV2;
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

import java.util.List;

import app.audio.room.guide.giftapi.OfficialGiftRequest;
import app.beam.invite.callback.BeamInviteListener;
import app.net.request.UserAccountManager;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.view.RoomBaseFragment;

/**
 * 官方房间的提示与送礼逻辑
 * */
public class RoomOfficialTipView extends RoomBaseFragment implements RoomMessageListener, BeamInviteListener {



    /**
     * Owner info read in onViewCreated2. It may be null, in which case sendTipGift sends nothing.
     * It is not refreshed when onBeamSelfTakeMicStart rereads the owner info.
     */
    public RoomUserInfo roomUser;

    /**
     * Holds the room id of the owner's room, set in onViewCreated2. It is passed as the "to"
     * argument of requestTip and is filled in on taking the mic if owner info was missing at creation.
     */
    public String userId;


    // main-thread handler for tip callbacks and delayed tasks
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Every RoomMessageListener override from here to onWearSuccess passes this instance and the
     * message to the matching RoomMessageDispatcher method and does nothing else.
     */
    @Override
    public void onAmbientSound(AmbientSoundMsgContent ambientSoundMsgContent) {
        RoomMessageDispatcher.handleAmbientSound(this, ambientSoundMsgContent);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent audioInteractMsgContent) {
        RoomMessageDispatcher.handleAudioInteract(this, audioInteractMsgContent);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent roomAuthApplyMicMsgContent) {
        RoomMessageDispatcher.handleAuthApplyMic(this, roomAuthApplyMicMsgContent);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent roomAuthOperateMsgContent) {
        RoomMessageDispatcher.handleAuthOperate(this, roomAuthOperateMsgContent);
    }

    @Override
    public void onChatFollow(ChatFollowMsg chatFollowMsg) {
        RoomMessageDispatcher.handleChatFollow(this, chatFollowMsg);
    }

    @Override
    public void onChatImage(ChatImageContent chatImageContent) {
        RoomMessageDispatcher.handleChatImage(this, chatImageContent);
    }

    @Override
    public void onChatMessage(ChatMsgContent chatMsgContent) {
        RoomMessageDispatcher.handleChatMessage(this, chatMsgContent);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent chatMsgContent, boolean b) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, chatMsgContent, b);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent lmGarteViaMsgContent) {
        RoomMessageDispatcher.handleGarteVia(this, lmGarteViaMsgContent);
    }

    @Override
    public void onGift(GiftMsgContent giftMsgContent) {
        RoomMessageDispatcher.handleGift(this, giftMsgContent);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew groupAudioOperMsgContentNew) {
        RoomMessageDispatcher.handleGroupAudioOper(this, groupAudioOperMsgContentNew);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent joinChatRoomMsgContent, boolean b) {
        RoomMessageDispatcher.handleJoinChatRoom(this, joinChatRoomMsgContent, b);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent leaveChatRoomMsgContent) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, leaveChatRoomMsgContent);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent luckyNumberMsgContent) {
        RoomMessageDispatcher.handleLuckyNumber(this, luckyNumberMsgContent);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent wellaNiaWardMsgContent) {
        RoomMessageDispatcher.handleWellaNia(this, wellaNiaWardMsgContent);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent luckeySpinMsgContent) {
        RoomMessageDispatcher.handleLuckySpin(this, luckeySpinMsgContent);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent liveMarqueeMsgContent) {
        RoomMessageDispatcher.handleMarquee(this, liveMarqueeMsgContent);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent roomFrozenMsgContent) {
        RoomMessageDispatcher.handleRoomFrozen(this, roomFrozenMsgContent);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent roomHeartSyncMsgContent) {
        RoomMessageDispatcher.handleHeartSync(this, roomHeartSyncMsgContent);
    }

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent roomInfoUpdateMsgContent) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, roomInfoUpdateMsgContent);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg taskNotifyContentMsg) {
        RoomMessageDispatcher.handleTaskNotify(this, taskNotifyContentMsg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent taskSuccessMsgContent) {
        RoomMessageDispatcher.handleTaskSuccess(this, taskSuccessMsgContent);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg roomUserRoleManagerMsg) {
        RoomMessageDispatcher.handleUserRoleManager(this, roomUserRoleManagerMsg);
    }

    @Override
    public void onVote(VoteMsgContent voteMsgContent, VoteMsgContentForm voteMsgContentForm) {
        RoomMessageDispatcher.handleVote(this, voteMsgContent, voteMsgContentForm);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent voteToOptionMsgContent) {
        RoomMessageDispatcher.handleVoteToOption(this, voteToOptionMsgContent);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage wearSuccessMessage) {
        RoomMessageDispatcher.handleWearSuccess(this, wearSuccessMessage);
    }

    /**
     * position picks the view that a successful reply fills (1 is the first tip, 2 is the bottom
     * tip, and TipDisplayTask ignores other values), and it is also sent in the request. In both
     * callers, from is the current user id and to is the owner's room id.
     */
    public final void requestTip(int position,String from,String to) {

        // The role is read fresh on each call, so a user who becomes owner later stops getting
        // tips.
        int role = presenter.fragment.getUserRole().getRole();
        boolean isOwner = false;
        boolean isOfficial = false;
        if (role == RoomUserRole.Owner.getRole()) {
            isOwner = true;
        }
        RoomUserInfo tmpUser = presenter.getOwnerInfo();
        // isOfficial stays false when owner info or its roomInfo is missing, so the guard below
        // returns and no request is sent.
        if (tmpUser != null && tmpUser.roomInfo != null) {
            isOfficial = tmpUser.roomInfo.isOfficial();
        }
        // Either condition blocks the request. For example, a listener in an official room passes,
        // while the owner of an official room, or anyone in a non-official room, gets nothing.
        if (isOwner || !isOfficial) {
            return;
        }

        // TipCallback keeps this view and the position so the reply can be routed to the right
        // TextView on the main thread.
        OfficialGiftRequest request = new OfficialGiftRequest(position,
                from, to, new TipCallback(this,position));

        // The request is sent without checking for a pending one, so repeated calls, such as
        // several mic takes, each send their own request and may each show a tip.
        HttpManager.getInstance().sendMessage(request);

    }

    /**
     * 赠送礼物逻辑
     */
    public static void sendTipGift(RoomOfficialTipView tipView, String name) {

        // With no owner info nothing is sent. The owner's room id goes in both the third and
        // fourth arguments, next to the literal 1, the Room scene value and the CoinGift type;
        // name is the string taken from the tip reply.
        if (tipView.roomUser != null) {

            SendGiftMessageV2 sendGiftMessageV2 = new SendGiftMessageV2(name,
                    UserAccountManager.instance.getUserId(),
                    tipView.roomUser.roomInfo.roomId,
                    tipView.roomUser.roomInfo.roomId,
                    1,
                    SendGiftMessageV2.SendGiftScene.Room.getValue(),SendGiftMessageV2.GiftType.CoinGift.getValue(),
                    new GiftSendCallback(tipView)
            );
            // The result goes to GiftSendCallback, which holds tipView; this method returns
            // without waiting.
            HttpManager.getInstance().sendMessage(sendGiftMessageV2);
        }
    }

    /**
     * 提示退出动画逻辑
     */
    public static void animateTipOut(RoomOfficialTipView tipView,View view) {
        // widthNeeded is the screen width minus 16 dp converted to pixels minus the
        // live_msg_margin_right dimension. With a 1080 px screen, 48 px for the 16 dp term and a
        // 36 px margin, it is 996, so the view ends 996 px left of its laid-out position.
        float widthNeeded = DensityUtil.getScreenWidth(view.getContext()) - DensityUtil.dp2px(view.getContext(), 16f)
                - view.getContext().getResources().getDimension(R.dimen.live_msg_margin_right);
        // With a single target value, ObjectAnimator starts from the view's current translationX
        // and ends at -widthNeeded, which moves the view left over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                -widthNeeded);
        animator.setDuration(500);
        animator.addListener(new TipOutAnimListener(tipView, view));
        animator.start();
    }

    /**
     * Bottom tip, revealed for position 2 replies.
     */
    public TextView officialTipBottom;
    /**
     * First tip, revealed for position 1 replies and later slid out by TipHideTask.
     */
    public TextView officialTipFirst;

    @Override
    public void onViewCreated2(@NonNull View contentView) {
        // rootView must be set before the findViewById lookups below, which go through it.
        rootView = contentView;
        presenter.fragment.addUiListener(this);
        officialTipBottom = (TextView)rootView.findViewById(R.id.official_tip_bottom);
        officialTipFirst = (TextView)rootView.findViewById(R.id.official_tip_first);

        // If owner info or its roomInfo is null here, userId stays null and no first tip is
        // requested; onBeamSelfTakeMicStart repeats the lookup.
        roomUser = presenter.getOwnerInfo();
        if (roomUser != null && roomUser.roomInfo != null) {
            // roomInfo is read only when present.
            userId = roomUser.roomInfo.roomId;
            // Position 1 targets officialTipFirst. The owner and official checks in requestTip
            // still apply.
            requestTip(1,UserAccountManager.instance.getUserId(),
                    userId);
        }

    }





    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message, so any queued TipDisplayTask,
        // TipHideTask, GuideRetryTask and the delayed gift send are all dropped.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * These BeamInviteListener overrides only call the interface default; onBeamSelfTakeMicStart
     * is the only one with its own logic.
     */
    @Override
    public void onBeamAllTalking(boolean allTalking) {
        BeamInviteListener.super.onBeamAllTalking(allTalking);
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus applyStatus, ApplyRejectReason applyRejectReason) {

        BeamInviteListener.super.onBeamApplyStatusChange(applyStatus, applyRejectReason);
    }

    @Override
    public void onBeamChangeByPosition(int position, GroupAudioUser user) {
        BeamInviteListener.super.onBeamChangeByPosition(position, user);
    }

    @Override
    public void onBeamRemoteTalk(String uid, int talkTime, GroupAudioUser user) {
        BeamInviteListener.super.onBeamRemoteTalk(uid, talkTime, user);
    }

    @Override
    public void onBeamSelfMuteChange(boolean mute) {
        BeamInviteListener.super.onBeamSelfMuteChange(mute);
    }

    /**
     * Taking the mic requests the bottom tip (position 2). userId is read from the owner info here
     * if it was missing at creation.
     */
    @Override
    public void onBeamSelfTakeMicStart(TakeMicType type) {
        // userId is filled only while it is still null, so a room id found at creation is kept
        // even if the owner info changes later.
        if (userId == null) {
            RoomUserInfo owner = presenter.getOwnerInfo();
            if (owner != null && owner.roomInfo != null) {
                userId = owner.roomInfo.roomId;
            }
        }
        // This runs on every mic take start, even when userId is still null after the lookup, in
        // which case null is sent as the target.
        requestTip(2,UserAccountManager.instance.getUserId(),
                userId);
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason stopReason, TakeMicType type) {
        BeamInviteListener.super.onBeamSelfTakeMicStop(stopReason, type);
    }

    @Override
    public void onBeamTakeMicUserListChange(List<GroupAudioUser> takeMicUserList) {
        BeamInviteListener.super.onBeamTakeMicUserListChange(takeMicUserList);
    }

    @Override
    public void onHostSeatForAnimChange(boolean isOwner) {
        BeamInviteListener.super.onHostSeatForAnimChange(isOwner);
    }

    @Override
    public void onRoomMute(boolean mute) {
        BeamInviteListener.super.onRoomMute(mute);
    }

    @Override
    public void onShowApplyHostHot(boolean show) {
        BeamInviteListener.super.onShowApplyHostHot(show);
    }

    @Override
    public void onTakeMicUserListRequestFinish(boolean isNetworkSuccess) {
        BeamInviteListener.super.onTakeMicUserListRequestFinish(isNetworkSuccess);
    }
}
