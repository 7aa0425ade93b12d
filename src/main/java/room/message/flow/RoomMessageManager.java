/*
 * Builds a room's message flow from IM and room events. Each accepted event is wrapped in a
 * MessageFlowItem and appended to the messages list, and then the whole list is handed to
 * messageStore, the same object that holds the listeners added through addListener. Many callbacks
 * filter first, dropping other users' events, empty payloads or unwanted actions. Others only
 * forward to static helpers in RoomMessageDispatcher, RoomStateNotifier or BeamInviteStateKt,
 * passing this manager. attachRoom registers for beam callbacks and schedules the delayed welcome
 * announcements, and image messages are also tracked in a separate list with indexes into both
 * lists.
 */
package room.message.flow;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.max.presenter.messageflow.common.LiveNewsUtil;
import base.live.room.module.core.feature.flow.MessageFlowBase;
import com.app.audio.room.point.RoomShowType;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.livesdk.R;
import com.torrovex.video.chat.msgcontent.AnnounceMsgContent;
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

import app.net.request.UserAccountManager;
import app.room.callback.RoomHost;
import app.room.presenter.RoomPresenter;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.beam.invite.callback.BeamInviteListener;
import app.beam.invite.callback.BeamInviteStateKt;
import app.messageflow.model.MessageFlowItem;
import app.messageflow.model.MessageFlowUserItem;
import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomStateNotifier;
import app.room.dialog.RoomUpdateEvent;
import app.context.AppContext;
import app.common.helper.AppUtils;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance receives flow, room-message, room-event and beam-invite callbacks once it is
 * registered with the matching sources.
 */
public class RoomMessageManager extends RoomPresenter implements MessageManager, RoomMessageListener, RoomEventListener , BeamInviteListener {
    /**
     * Given the full messages list after every append, and the holder of listeners added or
     * removed through this class.
     */
    public final MessageFlowBase messageStore = new MessageFlowBase();
    /**
     * Built with the no-argument Handler constructor, so delayed tasks run on the looper of the
     * thread that constructs this manager.
     */
    public final Handler handler = new Handler();
    /**
     * No method of this class removes items, and getMessages returns this same instance rather
     * than a copy.
     */
    public ArrayList<MessageFlowItem> messages = new ArrayList<>();
    /**
     * Holds only image contents, in arrival order; each entry's index field is its position in
     * this list.
     */
    public ArrayList<ChatImageContent> imageMessages = new ArrayList<>();

    @Override
    public void addMessage(MessageContent messageContent) {
        // Null content is ignored and no update is pushed.
        if (messageContent == null) {
            return;
        }
        MessageFlowItem.Builder builderNew = new MessageFlowItem.Builder();
        builderNew.content = messageContent;
        MessageFlowItem aNew = builderNew.build();
        messages.add(aNew);
        // The full list is passed on each append, not just the new item.
        messageStore.updateItems(messages);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent messageContent) {
        // Only the current user's own task success is shown; a missing user id or another user's
        // id drops the event.
        if (messageContent == null || TextUtils.isEmpty(messageContent.getUserid()) || !messageContent.getUserid().equals(UserAccountManager.instance.getUserId())) {
            return;
        }
        MessageFlowItem.Builder builderNew = new MessageFlowItem.Builder();
        builderNew.content = messageContent;
        MessageFlowItem aNew = builderNew.build();
        messages.add(aNew);
        messageStore.updateItems(messages);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent m, boolean fromMain) {
        // The current user's own join message is shown only when fromMain is set; joins by other
        // users always pass.
        if(m.isMine() && !fromMain){
            return;
        }
        addMessage(m);
    }

    @Override
    public void onLockChanged(boolean isLock) {
        // Nothing is announced when the room is unlocked.
        if (isLock) {
            String text = AppUtils.getString(R.string.room_switch_room_host_seat_tip);
            showAnnounce(text, AnnounceMsgContent.Type.Common);
        }
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent content, boolean flag) {
        if(content == null){
            return;
        }
        addMessage(content);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent m) {
        // Needs a voter uid and the show-follow flag set; otherwise the vote is dropped.
        if (m == null || TextUtils.isEmpty(m.getUid()) || !m.isShowFollowMsg()) {
            return;
        }
        MessageFlowItem.Builder builderNew = new MessageFlowItem.Builder();
        builderNew.content = m;
        MessageFlowItem aNew = builderNew.build();
        messages.add(aNew);
        messageStore.updateItems(messages);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent m) {
        // The current user's own event is skipped, and other users' events are added only when the
        // account's config holder is enabled.
        if (UserAccountManager.instance.getUserId().equals(m.getUid())) {
            return;
        }
        boolean isShowGoldFlyAnim = UserAccountManager.instance.getConfigHolder().isEnabled();
        if (isShowGoldFlyAnim) {
            MessageFlowItem.Builder builderNew = new MessageFlowItem.Builder();
            builderNew.content = m;
            MessageFlowItem aNew = builderNew.build();
            messages.add(aNew);
            messageStore.updateItems(messages);
        }
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo oldInfo, RoomUserInfo newInfo) {
        if (oldInfo == null || newInfo == null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so only a real change announces. For
        // example, a description changing from "a" to "b" adds one announce built from "b".
        if (!TextUtils.equals(oldInfo.getRoomDescription(), newInfo.getRoomDescription())) {
            String welComeText = AppContext.application.getString(R.string.voice_room_announce, newInfo.getRoomDescription());
            addMessage(new AnnounceMsgContent(welComeText, "3"));
        }
    }

    @Override
    public ArrayList<MessageFlowItem> getMessages() {
        // Live list, not a copy, so changes a caller makes also change the flow.
        return  messages;
    }

    @Override
    public void onChatFollow(ChatFollowMsg m) {
        if(m == null){
            return;
        }
        // Exposure tracking needs both a room and its current user; the message is added either
        // way.
        if(room != null && room.getCurrentUser() != null){
            AppUtils.trackRoomExposure(room.getCurrentUser(), RoomShowType.Room_Followed_Btn_Show);
        }
        addMessage(m);
    }

    @Override
    public void onGift(GiftMsgContent content) {
        if (content == null) {
            return;
        }
        String curUserId = UserAccountManager.instance.getUserId();
        // sgetMsg becomes 1 only when the sender-get flag equals exactly 1; any other value leaves
        // it at 0.
        int sgetMsg = 0;
        if (content.getSenderGetMsg() == 1) {
            sgetMsg = 1;
        }
        // A gift sent by the current user but not marked isMine is dropped unless that flag is 1.
        // With senderGetMsg 0 the gift is dropped here; with 1 it goes on to the next checks.
        if (TextUtils.equals(content.getsUserId(), curUserId) && !content.isMine() && sgetMsg == 0) {
            return;
        }
        // Gifts whose lock type is 32 never enter the flow.
        if(content.getLockType() == 32){
            return;
        }
        List<SimpleUserInfo> receiveUserList = content.getrUserList();
        // Receivers are stored with the item, so a gift with a null or empty receiver list is
        // skipped.
        if (receiveUserList == null || receiveUserList.isEmpty()) {
            return;
        }
        // Gifts use MessageFlowUserItem instead of the builder so the receiver list can be
        // attached to the item.
        MessageFlowUserItem aNew = new MessageFlowUserItem();
        aNew.content = content;
        aNew.userList = receiveUserList;
        messages.add(aNew);
        messageStore.updateItems(messages);
    }

    @Override
    public void attachRoom(@NonNull RoomHost room) {
        // The room is cast to BaseRoomCoreDataManager on the next line to reach its media manager,
        // so a RoomHost of any other type fails there with a ClassCastException.
        this.room = room;
        ((BaseRoomCoreDataManager) room).mediaManager.addBeamListener(this);

        if (room != null) {
            RoomUserInfo currentUser = room.getCurrentUser();
            if (currentUser != null) {
                // Only one welcome announce is built, so the loop below schedules a single
                // AnnounceTask.
                List<LiveNewsUtil.CloudAnnounce> announces = new ArrayList<LiveNewsUtil.CloudAnnounce>();
                LiveNewsUtil.CloudAnnounce welcomeAnnounce = new LiveNewsUtil.CloudAnnounce();
                welcomeAnnounce.text = AppContext.application.getString(R.string.voice_room_welcome);
                LiveNewsUtil.CloudAnnounce.Type.Welcome.getValue();
                announces.add(welcomeAnnounce);
                for (int i = 0; i < announces.size(); ++i) {
                    final String text = announces.get(i).text;
                    final RoomUserInfo userInfo = currentUser;
                    Runnable task = new AnnounceTask(this, text,  userInfo);
                    // Each task runs 3000 ms later on handler and adds the welcome text and then
                    // the room-description announce to the flow.
                    handler.postDelayed(task, 3000);
                }
            }
        }
    }

    @Override
    public void addListener(MessageListener listener) {
        messageStore.addListener(listener);
    }

    public void showAnnounce(String text, AnnounceMsgContent.Type type) {
        // The announce type is stored as the string form of the int returned by getType().
        addMessage(new AnnounceMsgContent(text, type.getType() + ""));
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent luckyNumberMsgContent) {
        if (luckyNumberMsgContent == null) {
            return;
        }
        addMessage(luckyNumberMsgContent);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent content) {
        String action = content.getAction();
        // Only the "Draw" action with a non-empty winner uid enters the flow; every other action
        // is ignored.
        switch (action) {
            case "Draw":
                if (TextUtils.isEmpty(content.getWinner_uid())) {
                    return;
                }
                MessageFlowItem.Builder builder = new MessageFlowItem.Builder();
                builder.content = content;
                MessageFlowItem aNew = builder.build();
                messages.add(aNew);
                messageStore.updateItems(messages);
                break;
        }
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent content) {
        if ( content == null) {
            return;
        }
        addMessage(content);
    }

    @Override
    public void onVote(VoteMsgContent voteMsgContent, VoteMsgContentForm voteMsgContentForm) {
        if (voteMsgContent == null) {
            return;
        }
        // Saved and started votes are skipped, and of the rest only votes with at least one voter
        // entry are added.
        if (voteMsgContent.isVoteSave()) {
            return;
        }
        if (voteMsgContent.isVoteStart()) {
            return;
        }
        boolean isNoCount = false;
        if (voteMsgContent.getVoteUserInfoList() == null || voteMsgContent.getVoteUserInfoList().size() == 0) {
            isNoCount = true;
        }
        if (isNoCount) {
            return;
        }
        MessageFlowItem.Builder builderNew = new MessageFlowItem.Builder();
        builderNew.content = voteMsgContent;
        MessageFlowItem aNew = builderNew.build();
        messages.add(aNew);
        messageStore.updateItems(messages);
    }

    @Override
    public ArrayList<ChatImageContent> getImageMessages() {
        return imageMessages;
    }

    @Override
    public void removeListener(MessageListener listener) {
        messageStore.removeListener(listener);
    }

    @Override
    public void onBackgroundChanged(BackgroundThumbnailInfo backgroundThumbnailInfo) {
        // Background changes go to RoomStateNotifier, which receives this manager; nothing is
        // added to the flow here.
        RoomStateNotifier.notifyBackgroundChanged(this, backgroundThumbnailInfo);
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason stopReason, TakeMicType type) {
        // Only a mic stop caused by switching rooms produces an announce.
        if (stopReason == BeamStopReason.SwitchRoom) {
            String text = AppUtils.getString(R.string.room_switch_room_leave_mic_tip);
            showAnnounce(text, AnnounceMsgContent.Type.Common);
        }
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        if (msg == null) {
            return;
        }
        int role = msg.getRole();
        // An admin grant is announced for any user, with their name highlighted. Any other role is
        // announced as plain text, and only when it concerns the current user.
        if (RoomUserRole.Admin.getRole() == role) {
            String description = AppUtils.getString(R.string.voice_message_user_be_set_admin);
            CharSequence text = AppUtils.highlightText(description, "user_name", msg.getUserName(), R.color.voice_room_message_flow_join_name);
            showAnnounce(text.toString(), AnnounceMsgContent.Type.Common);
        } else {
            String curUserId = UserAccountManager.instance.getUserId();
            if (TextUtils.equals(msg.getUserId(), curUserId)) {
                String description = AppUtils.getString(R.string.voice_message_user_be_cancel_admin);
                showAnnounce(description, AnnounceMsgContent.Type.Common);
            }
        }
    }

    @Override
    public void onChatImage(ChatImageContent m) {
        // Null content still re-pushes the existing list to the store without adding anything.
        if (m == null) {
            messageStore.updateItems(messages);
            return;
        }
        // The indexes are taken before the append, so indexMsg equals the position addMessage will
        // use. For example, with 5 messages and 2 images, the new image gets indexMsg 5 and index
        // 2.
        m.indexMsg = messages.size();
        m.index = imageMessages.size();
        imageMessages.add(m);
        addMessage(m);
    }

    /**
     * Every callback from here to the end forwards to a static helper, passing this manager first;
     * none of them changes messages or imageMessages directly.
     */
    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent mRoomInfoUpdateMsgContent) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, mRoomInfoUpdateMsgContent);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent syncMsgContent) {
        RoomMessageDispatcher.handleHeartSync(this, syncMsgContent);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg content) {
        RoomMessageDispatcher.handleTaskNotify(this, content);
    }

    @Override
    public void onMicModeChanged(RoomInfo.MicMode oldMode, RoomInfo.MicMode newMode) {
        RoomStateNotifier.notifyMicModeChanged(this, oldMode, newMode);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType lastRoomType, RoomInfo.RoomType roomType, RoomUpdateEvent checkResult) {
        RoomStateNotifier.notifyRoomTypeChanged(this, lastRoomType, roomType, checkResult);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent mRoomFrozenMsgContent) {
        RoomMessageDispatcher.handleRoomFrozen(this, mRoomFrozenMsgContent);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage wearSuccessMessage) {
        RoomMessageDispatcher.handleWearSuccess(this, wearSuccessMessage);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent ambientSound) {
        RoomMessageDispatcher.handleAmbientSound(this, ambientSound);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent marqueeMsgContent) {
        RoomMessageDispatcher.handleMarquee(this, marqueeMsgContent);
    }

    @Override
    public void onChatMessage(ChatMsgContent m) {
        RoomMessageDispatcher.handleChatMessage(this, m);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent m) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, m);
    }

    @Override
    public void onTimeChanged(long roomOnLineTime) {
        RoomStateNotifier.notifyTimeChanged(this, roomOnLineTime);
    }

    /**
     * Seat, count, time and join changes all go through RoomStateNotifier with the same manager.
     */
    @Override
    public void onSeatChanged(int oldSeat, int newSeat) {
        RoomStateNotifier.notifySeatChanged(this, oldSeat, newSeat);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent authOperateMsgContent) {
        RoomMessageDispatcher.handleAuthOperate(this, authOperateMsgContent);
    }

    @Override
    public void onCountChanged(int count) {
        RoomStateNotifier.notifyCountChanged(this, count);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent authApplyMicMsgContent) {
        RoomMessageDispatcher.handleAuthApplyMic(this, authApplyMicMsgContent);
    }

    @Override
    public void onUserJoined(SimpleUserInfo user) {
        RoomStateNotifier.notifyUserJoined(this, user);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew m) {
        RoomMessageDispatcher.handleGroupAudioOper(this, m);
    }

    /**
     * Beam callbacks reach this manager because attachRoom registers it on the room's media
     * manager; each is passed on to BeamInviteStateKt.
     */
    @Override
    public void onBeamAllTalking(boolean allTalking) {
        BeamInviteStateKt.notifyAllTalking(this, allTalking);
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus applyStatus, ApplyRejectReason applyRejectReason) {
        BeamInviteStateKt.notifyApplyStatusChange(this, applyStatus, applyRejectReason);
    }

    @Override
    public void onBeamChangeByPosition(int position, GroupAudioUser groupAudioUser) {
        BeamInviteStateKt.notifyChangeByPosition(this, position, groupAudioUser);
    }

    @Override
    public void onBeamRemoteTalk(String uid, int operate, GroupAudioUser groupAudioUser) {
        BeamInviteStateKt.notifyRemoteTalk(this, uid, operate, groupAudioUser);
    }

    @Override
    public void onBeamSelfMuteChange(boolean selfMute) {
        BeamInviteStateKt.notifySelfMuteChange(this, selfMute);
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType type) {
        BeamInviteStateKt.notifySelfTakeMicStart(this, type);
    }

    @Override
    public void onBeamTakeMicUserListChange(List takeMicUserList) {
        BeamInviteStateKt.notifyTakeMicUserListChange(this, takeMicUserList);
    }

    @Override
    public void onHostSeatForAnimChange(boolean hostSeatForAnim) {
        BeamInviteStateKt.notifyHostSeatForAnimChange(this, hostSeatForAnim);
    }

    @Override
    public void onRoomMute(boolean roomMute) {
        BeamInviteStateKt.notifyRoomMute(this, roomMute);
    }

    @Override
    public void onShowApplyHostHot(boolean show) {
        BeamInviteStateKt.notifyShowApplyHostHot(this, show);
    }

    @Override
    public void onTakeMicUserListRequestFinish(boolean success) {
        BeamInviteStateKt.notifyTakeMicUserListRequestFinish(this, success);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent m) {
        // Audio interactions, like the other IM events above, are handled by RoomMessageDispatcher
        // with this manager.
        RoomMessageDispatcher.handleAudioInteract(this, m);
    }

}
