/*
 * Keeps one chat room's IM session. It joins the room once the IM connection is up, sends messages
 * into the room, and passes room events received through EventBus to the RoomMessageRouter's
 * processor. joinRoom and connectionListener drive the join, and the inherited state field tracks
 * it: a join attempt sets 1, a join message sets 2, a failed join goes back to 0, and release sets
 * 4. sendMessage refuses to send until the connection is up and joinedChatroom is set, and it
 * starts a join when joinedChatroom is missing. Image sends report back on the main thread through
 * notifyResult and the image's own upload listener.
 */
package com.app.audio.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import app.net.request.UserAccountManager;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import app.room.message.RoomMessageProcessor;
import app.room.message.RoomMessageRouter;
import app.chat.send.ChatRoomState;
import app.chat.send.ResendTask;
import com.app.chat.send.request.ImageMessageRequest;
import com.app.common.http.HttpManager;
import feed.ResultCallback;
import app.context.AppContext;
import app.toast.ToastUtils;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.ralviria.recordlib.service.util.KewlLiveLogger;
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
import com.torrovex.video.chat.stats.IMStats;
import app.chat.room.ChatRoomClient;
import app.chat.room.ChatSendCallback;
import chat.message.ContentMessage;
import com.live.immsgmodel.BaseContent;
import com.live.immsgmodel.GiftMsgContent;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.immsgmodel.LMGarteViaMsgContent;
import com.live.immsgmodel.LiveMarqueeMsgContent;
import com.live.immsgmodel.TaskNotifyContentMsg;
import com.live.immsgmodel.TaskSuccessMsgContent;
import com.live.immsgmodel.WearSuccessMessage;
import com.live.imutil.IMManager;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import app.common.helper.AppUtils;

/**
 * Relies on videoId, joinedChatroom, state and roomActionListener inherited from ChatRoomState.
 * The onEventMainThread methods are EventBus handlers, and release unregisters this instance from
 * EventBus.
 */
public class IMStateMachine extends ChatRoomState {


    /**
     * Uses the main looper, so both image-send outcomes and their consumer calls run on the UI
     * thread.
     */
    public final Handler mainHandler;
    /**
     * Removes itself on the first connect, so one registration gives at most one retry of
     * joinRoom. joinRoom adds it again each time it finds the connection down, and release removes
     * it.
     */
    public IMManager.ConnectionListener connectionListener = new IMManager.ConnectionListener() {
        @Override
        public void onConnected() {
            IMManager.getInstance().removeConnectionListener(this);
            IMStateMachine machine = IMStateMachine.this;
            // No join starts if this user's join message already set joinedChatroom while the
            // connection was down.
            if (!machine.joinedChatroom) {
                machine.joinRoom();
                AppUtils.log("IMStateMachine", "onConnected", true);
            }
        }
    };
    /**
     * Target of every dispatch in this class, and each dispatch path checks it for null first, so
     * after release nothing is forwarded.
     */
    public RoomMessageRouter roomCallback;
    // set once the user's own join message has been sent for this room
    public boolean myselfJoined;

    /**
     * Only stores the router and builds the main-thread handler; no listener is registered and no
     * join starts until joinRoom runs.
     */
    public IMStateMachine(RoomMessageRouter callback) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.roomCallback = callback;
    }

    public enum State {
        Init,
        Fail,
        Success
    }

    /**
     * The machine argument is not read; the string resource is resolved and shown as a short
     * toast.
     */
    public static void showErrorToast(IMStateMachine machine, int messageId) {
        ToastUtils.show(AppContext.application, AppUtils.getString(messageId), Toast.LENGTH_SHORT);
    }

    /**
     * Failure mirror of onImageSendSuccess: it reports false, passes the IM error code to the
     * image's upload listener if one is set, then calls dispatchChatImage with null, just as the
     * success path does.
     */
    public static void onImageSendFailed(IMStateMachine machine, ChatImageContent content, Consumer consumer,
            Message message, RongIMClient.ErrorCode code) {
        machine.notifyResult(consumer, false);
        IMManager.IMCallback uploadImageListener = content.mUploadImageListener;
        if (uploadImageListener != null) {
            uploadImageListener.onError(message, code);
        }
        RoomMessageRouter roomCallback = machine.roomCallback;
        if (roomCallback != null) {
            roomCallback.processor.dispatchChatImage(null);
        }
    }

    /**
     * Lets image senders pass no consumer, whereas sendMessage calls its consumer without a check
     * and needs one.
     */
    public final void notifyResult(Consumer<Boolean> consumer, boolean success) {
        if (consumer != null) {
            consumer.accept(success);
        }
    }

    /**
     * With a thumbnail URL, the image is posted to the room over HTTP and the result goes through
     * ResendTask. With an empty URL, no request is made and success is posted directly.
     * Both paths finish on the main thread.
     */
    public final void sendImageMessage(@NonNull ChatImageContent content, Consumer<Boolean> consumer,
            Message message) {
        if (!TextUtils.isEmpty(content.getThumbnailUrl())) {
            String roomId = this.videoId;
            String body = content.generateContent();
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(int code, Object data) {
                    // ResendTask gets the raw code and data and runs on the main looper, whatever
                    // thread onResult is called on.
                    mainHandler.post(new ResendTask(IMStateMachine.this, code, data, content, consumer, message));
                }
            };
            ImageMessageRequest request = new ImageMessageRequest(callback);
            request.roomId = roomId;
            request.content = body;
            request.type = 1;
            HttpManager.getInstance().sendMessage(request);
        } else {
            // Posted rather than called inline, so with no thumbnail the consumer and listener
            // still run later on the main thread, as on the HTTP path.
            mainHandler.post(() -> onImageSendSuccess(content, consumer, message));
        }
    }

    /**
     * The image itself is not dispatched here, only null. The sender's own images are also skipped
     * by onEventMainThread(ChatImageContent).
     */
    public final void onImageSendSuccess(@NonNull ChatImageContent content, Consumer<Boolean> consumer,
            Message message) {
        notifyResult(consumer, true);
        IMManager.IMCallback uploadImageListener = content.mUploadImageListener;
        if (uploadImageListener != null) {
            uploadImageListener.onSuccess(message);
        }
        if (roomCallback != null) {
            roomCallback.processor.dispatchChatImage(null);
        }
    }

    /**
     * After release, state stays 4, so joinRoom never starts another join on this instance.
     */
    public void release() {
        // Checked first so release can run on an instance that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ChatRoomClient.getInstance().removeListener(roomActionListener);
        IMManager.getInstance().removeConnectionListener(connectionListener);
        state = 4;
        // Once this is null, every later event handler and image callback becomes a no-op.
        roomCallback = null;
    }

    public final void joinRoom() {
        // This check only records connection stats and, when the connection is down, sets up
        // connectionListener to call joinRoom again on connect; the join below is attempted in
        // both cases.
        if (IMManager.getInstance().isConnected()) {
            IMStats.getInstance().onConnectState(IMStats.IMType.CMIM, videoId, true);
            AppUtils.log("IMStateMachine", "onConnected = true", true);
        } else {
            IMStats.getInstance().onConnectState(IMStats.IMType.CMIM, videoId, false);
            IMManager.getInstance().addConnectionListener(connectionListener);
            AppUtils.log("IMStateMachine", "onConnected = false", true);
        }
        // No join without a room id, or once this user's own join message has set joinedChatroom.
        if (!TextUtils.isEmpty(videoId) && !joinedChatroom) {
            // skip while a join is already running or after release
            if (state != 1 && state != 4) {
                // Marked before joining so a second call during the join is ignored. A join
                // message later moves it to 2, even one from another user; a failed join back to 0.
                // A call after that can start another join while joinedChatroom is still false.
                state = 1;
                // Asynchronous: the result comes back through onEventMainThread(ContentMessage),
                // which moves state on from 1.
                ChatRoomClient.getInstance().joinRoom(videoId);
                IMManager.getInstance().addChatRoomActionListener(roomActionListener);
            }
        }
    }

    /**
     * The consumer must be non-null and is called synchronously exactly once, with NotConnect,
     * NotJoinRoom or Success. Success only means the message was handed to IMManager; the real
     * outcome goes to ChatSendCallback and uploadImageListener.
     */
    public void sendMessage(MessageContent content, Consumer<IMStatusSendStatus> consumer,
            IMManager.IMCallback uploadImageListener) {
        if (!IMManager.getInstance().isConnected()) {
            consumer.accept(IMStatusSendStatus.NotConnect);
            KewlLiveLogger.log("IMStateMachine:sendMsg PlainText uid: " + UserAccountManager.instance.getUserId()
                    + " vid: " + this.videoId + " content: " + content + " chatroom not connect");
            return;
        }
        if (!joinedChatroom) {
            // Starts a join (or sets up a retry) but still fails this send, so the caller has to
            // send again after its own join message arrives.
            joinRoom();
            consumer.accept(IMStatusSendStatus.NotJoinRoom);
            KewlLiveLogger.log("IMStateMachine:sendMsg PlainText uid: " + UserAccountManager.instance.getUserId()
                    + " vid: " + this.videoId + " content: " + content + " not joined chatroom");
            return;
        }
        ChatRoomClient client = ChatRoomClient.getInstance();
        String roomId = this.videoId;
        KewlLiveLogger.log("ChatRoomClient::sendMsg. chatRoomId:" + roomId + ", content:"
                + String.valueOf(content.getClass()));
        // Marks the content as the local user's own before it goes out.
        if (content instanceof BaseContent) {
            ((BaseContent) content).setMine(true);
        }
        IMStats.IMType type = IMStats.IMType.CMIM;
        // sendCount rises before the send, and any exception from it is only printed. The counter,
        // the Send stat and the Success below therefore also count attempts that threw.
        try {
            ChatRoomClient.sendCount++;
            IMManager.getInstance()
                    .sendMessage(Conversation.ConversationType.CHATROOM, roomId, content, null, null,
                            new ChatSendCallback(client, uploadImageListener, content, type, roomId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        IMStats stats = IMStats.getInstance();
        int sendCount = stats.addCount(type, roomId, IMStats.StatsItem.Send, 1);
        String statsText = "[" + type + "][" + roomId + "] send count = " + sendCount;
        consumer.accept(IMStatusSendStatus.Success);
    }

    /**
     * In this class it is called only from the join handler for the local user's own join, with
     * isMyselfSend false. joinContent must be non-null: the check guards only the dispatch, and
     * the log line dereferences it.
     */
    public final void sendJoinMessage(@NonNull JoinChatRoomMsgContent joinContent, boolean isMyselfSend) {
        if (null != roomCallback && null != joinContent) {
            roomCallback.processor.dispatchJoinChatRoom(joinContent, isMyselfSend);
        }
        AppUtils.log("IMStateMachine",
                "IMStateMachine:sendMyJoinMsgReal uid: " + UserAccountManager.instance.getUserId() + " vid: "
                        + videoId + " str: " + joinContent.toString() + " isSelfSend = " + isMyselfSend,
                true);
    }

    /**
     * Value 0 is a join message; value 101 is a failed join (ChatRoomClient), after which a later
     * joinRoom may join again. A content of another type fails the cast and is only logged by the
     * catch below.
     */
    public void onEventMainThread(ContentMessage msg) {
        try {
            // Both values are checked in the same pass. For value 101 while state is 1, state
            // returns to 0 and the join branch is skipped. Values other than 0 and 101 change
            // nothing.
            boolean isJoinMsg = msg.value == 0;
            if (msg.value == 101 && state == 1) {
                state = 0;
            }
            if (isJoinMsg) {
                JoinChatRoomMsgContent joinContent = (JoinChatRoomMsgContent) msg.content;
                // A join without a nickname is dropped before state or joinedChatroom change, so a
                // pending join stays at state 1.
                if (null == joinContent || null == joinContent.getNickName()) {
                    return;
                }

                // Only the local user's own join sets joinedChatroom, which lets sendMessage
                // through and stops later joinRoom calls from joining.
                if (joinContent.isMine()) {
                    sendJoinMessage((JoinChatRoomMsgContent) msg.content, false);
                    joinedChatroom = true;
                    AppUtils.log("IMStateMachine", "IMStateMachine:JoinChatroomEvent uid: " + UserAccountManager.instance.getUserId() + " vid: "
                            + videoId + " isJoinedChatroom: " + joinedChatroom, true);
                } else {
                    if (null != roomCallback) {
                        roomCallback.processor.dispatchJoinChatRoom((JoinChatRoomMsgContent) msg.content, false);
                    }
                    AppUtils.log("IMStateMachine", "JoinChatroomEvent: " + joinContent.toString(), true);
                }
                state = 2;
            }
        } catch (Exception e) {
            AppUtils.logException("IMStateMachine", e, true);
        }
    }

    public void onEventMainThread(LeaveChatRoomMsgContent content) {
        // Leave events without a uid are dropped.
        if (null != content && null != roomCallback && roomCallback != null
                && !TextUtils.isEmpty(content.getUid())) {
            roomCallback.processor.dispatchLeaveChatRoom(content);
        }
    }

    public void onEventMainThread(ChatMsgContent content) {
        if (null != roomCallback && content != null) {
            roomCallback.processor.dispatchChatMessageWithFlag(content, false);
        }
    }

    public void onEventMainThread(ChatImageContent content) {
        if (content == null) return;

        // The sender's own images are not shown again from this event.
        if (roomCallback != null && !content.isMyselfSend()) {
            roomCallback.processor.dispatchChatImage(content);
        }
    }

    public void onEventMainThread(GroupAudioOperMsgContentNew gaomcn) {
        if (null != roomCallback && roomCallback != null && gaomcn != null) {
            roomCallback.processor.dispatchGroupAudioOper(gaomcn);
        }
    }

    public void onEventMainThread(RoomUserRoleManagerMsg roomUserRoleManagerMsg) {
        if (null != roomCallback && roomCallback != null && roomUserRoleManagerMsg != null) {
            roomCallback.processor.dispatchUserRoleManager(roomUserRoleManagerMsg);
        }
    }

    public void onEventMainThread(AudioInteractMsgContent audioInteractMsgContent) {
        if (null != roomCallback && roomCallback != null && audioInteractMsgContent != null) {
            roomCallback.processor.dispatchAudioInteract(audioInteractMsgContent);
        }
    }

    public void onEventMainThread(RoomInfoUpdateMsgContent roomInfoUpdateMsgContent) {
        if (null != roomCallback && roomCallback != null && roomInfoUpdateMsgContent != null) {
            roomCallback.processor.dispatchRoomInfoUpdate(roomInfoUpdateMsgContent);
        }
    }

    /**
     * Sent to every item of the processor instead of one dispatch method. The size is read once,
     * and items are called in list order with the same message.
     */
    public void onEventMainThread(RoomAuthApplyMicMsgContent authApplyMicMsg) {
        if (null != roomCallback) {
            RoomMessageProcessor processor = roomCallback.processor;
            int size = processor.items.size();
            for (int i = 0; i < size; i++) {
                processor.items.get(i).onAuthApplyMic(authApplyMicMsg);
            }
        }
    }

    public void onEventMainThread(RoomAuthOperateMsgContent authOperateMsg) {
        if (null != roomCallback) {
            RoomMessageProcessor processor = roomCallback.processor;
            int size = processor.items.size();
            for (int i = 0; i < size; i++) {
                processor.items.get(i).onAuthOperate(authOperateMsg);
            }
        }
    }

    public void onEventMainThread(GiftMsgContent giftMsg) {
        if (null != roomCallback && roomCallback != null && giftMsg != null) {
            roomCallback.processor.dispatchGift(giftMsg);
        }
    }

    /**
     * Same loop as for mic applications: each processor item gets the heartbeat.
     */
    public void onEventMainThread(RoomHeartSyncMsgContent msg) {
        if (null != roomCallback) {
            RoomMessageProcessor processor = roomCallback.processor;
            int size = processor.items.size();
            for (int i = 0; i < size; i++) {
                processor.items.get(i).onHeartSync(msg);
            }
        }
    }

    /**
     * Each processor item is told the room is frozen, in list order.
     */
    public void onEventMainThread(RoomFrozenMsgContent msg) {
        if (null != roomCallback) {
            RoomMessageProcessor processor = roomCallback.processor;
            int size = processor.items.size();
            for (int i = 0; i < size; i++) {
                processor.items.get(i).onRoomFrozen(msg);
            }
        }
    }

    public void onEventMainThread(ChatFollowMsg msg) {
        if (null != roomCallback) {
            roomCallback.processor.dispatchChatFollow(msg);
        }
    }

    public void onEventMainThread(TaskSuccessMsgContent msg) {
        if (null != roomCallback) {
            RoomMessageProcessor processor = roomCallback.processor;
            int size = processor.items.size();
            for (int i = 0; i < size; i++) {
                processor.items.get(i).onTaskSuccess(msg);
            }
        }
    }

    public void onEventMainThread(VoteMsgContent content) {
        if (null != roomCallback) {
            // Every vote arriving through this handler is tagged with the Server form.
            roomCallback.processor.dispatchVote(content, VoteMsgContentForm.Server);
        }
    }

    public void onEventMainThread(VoteToOptionMsgContent content) {
        if (null != roomCallback) {
            roomCallback.processor.dispatchVoteToOption(content);
        }
    }

    public void onEventMainThread(WearSuccessMessage wearSuccessMessage) {
        if (null != roomCallback) {
            roomCallback.processor.dispatchWearSuccess(wearSuccessMessage);
        }
    }

    /**
     * Each processor item receives the message in list order.
     */
    public void onEventMainThread(LMGarteViaMsgContent garteViaMsg) {
        if (null != roomCallback) {
            RoomMessageProcessor processor = roomCallback.processor;
            int size = processor.items.size();
            for (int i = 0; i < size; i++) {
                processor.items.get(i).onGarteVia(garteViaMsg);
            }
        }
    }

    public void onEventMainThread(LiveMarqueeMsgContent liveMarqueeMsg) {
        if (null != roomCallback) {
            roomCallback.processor.dispatchMarquee(liveMarqueeMsg);
        }
    }

    public void onEventMainThread(LuckyNumberMsgContent luckyNumberMsg) {
        if (null != roomCallback) {
            roomCallback.processor.dispatchLuckyNumber(luckyNumberMsg);
        }
    }

    public void onEventMainThread(LuckeySpinMsgContent luckeySpinMsg) {
        if (null != roomCallback) {
            roomCallback.processor.dispatchLuckySpin(luckeySpinMsg);
        }
    }

    public void onEventMainThread(AmbientSoundMsgContent ambientSoundMsg) {
        if (null != roomCallback) {
            roomCallback.processor.dispatchAmbientSound(ambientSoundMsg);
        }
    }


    public void onEventMainThread(TaskNotifyContentMsg msg) {
        if (null != roomCallback) {
            roomCallback.processor.dispatchTaskNotify(msg);
        }
    }

    public void onEventMainThread(WellaNiaWardMsgContent wellaNiaWardMsg) {
        // The config value for turn_table/is_show must be exactly 1. The default 0 keeps these
        // messages from the items when the key is absent.
        boolean isShowTurnTable =
                1 == AppUtils.getConfigInt("turn_table", "is_show", 0) ? true : false;

        if (null != roomCallback && isShowTurnTable && null != wellaNiaWardMsg) {
            RoomMessageProcessor processor = roomCallback.processor;
            int size = processor.items.size();
            for (int i = 0; i < size; i++) {
                processor.items.get(i).onWellaNia(wellaNiaWardMsg);
            }
        }
    }

}
