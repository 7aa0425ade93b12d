/*
 * Holds the state of one audio room screen and turns room events and network replies into LiveData
 * updates for the UI. Room messages arrive through three listener interfaces. Kick-out, block and
 * freeze events are checked against the roomId and userId fields and then set a leave reason,
 * while most other message types are passed unchanged to RoomMessageDispatcher. Network work goes
 * through HttpManager, and reply callbacks are posted to mainHandler so that LiveData setValue
 * runs on the main thread. The roomId and userId fields must be set before events arrive, or the
 * filters compare against null. onCleared drops pending posts and disposes requestManager.
 */
package com.app.audio.room.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;
import com.app.common.http.HttpManager;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;
import com.google.android.gms.common.util.BiConsumer;
import com.torrovex.video.chat.msgcontent.audio.RoomFrozenMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomInfoUpdateMsgContent;

import app.net.request.UserAccountManager;
import app.room.message.dispatch.RoomMessageCallback;
import app.room.message.dispatch.RoomMessageHandler;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import app.room.message.RoomMessageListener;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent;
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
import app.room.message.RoomMessageDispatcher;
import app.beam.invite.callback.BeamInviteListener;
import app.room.request2.BlockUserRequest;
import app.room.request2.QueryRoomRequest;
import feed.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

public class RoomViewModel extends ViewModel implements RoomMessageCallback , RoomMessageListener, BeamInviteListener {
    /**
     * Bound to the main looper. Each listener callback that touches LiveData posts through it,
     * because MutableLiveData.setValue must run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MutableLiveData<String> toastLiveData = new MutableLiveData<>();
    /**
     * Set whenever the user has to leave: a failed mic list load, a block, a kick-out, or a user
     * or room freeze. Observers decide how to exit.
     */
    public MutableLiveData<RoomLeaveType> leaveTypeLiveData = new MutableLiveData<>();
    public MutableLiveData<RoomUserInfo> userInfoLiveData = new MutableLiveData<>();



    /**
     * Disposed in onCleared. After that, RxJava disposes any new disposable added here at once, so
     * no subscription added late outlives the view model.
     */
    public CompositeDisposable requestManager = new CompositeDisposable();

    public RoomViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    @Override
    public void onCleared() {
        // The null token removes every pending Runnable and message on this handler. Without this,
        // queued leave or user-info updates could still run after the view model is cleared.
        mainHandler.removeCallbacksAndMessages(null);
        requestManager.dispose();
    }
    @Override
    public void onTakeMicUserListRequestFinish(boolean success) {
        // Only failure has an effect. A success leaves the leave reason untouched. This calls
        // setValue directly, so callers must already be on the main thread.
        if (!success) {
            leaveTypeLiveData.setValue(RoomLeaveType.Mic_List_Fail);
        }
    }



    @Override
    public void onRoomFrozen(final RoomFrozenMsgContent content) {
        if (content == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // TextUtils.equals treats two nulls as equal, so while roomId is unset, only
                // content with a null room id passes this check.
                if (!TextUtils.equals(content.getRoomId(), roomId)) {
                    return;
                }
                if (!TextUtils.equals(content.getUserId(), userId)) {
                    return;
                }
                // Reason 1 maps to a user freeze. Any other value, including 0 or negative
                // numbers, is treated as a room freeze.
                if (content.getReason() == 1) {
                    leaveTypeLiveData.setValue(RoomLeaveType.UserFrozenRoomForIn);
                }  else {
                    leaveTypeLiveData.setValue(RoomLeaveType.RoomFrozenRoomForIn);
                }
            }
        });
    }

    @Override
    public void onRoomInvite(RoomInviteMessage message) {
        RoomMessageHandler.handleInvite(this, message);
    }

    @Override
    public void onUserBlocked(final UserBlockMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // This local shadows the userId field. The operator check below therefore names
                // RoomViewModel.this.userId explicitly, while the target is compared with the
                // signed-in account.
                String userId = UserAccountManager.instance.getUserId();
                // Both conditions must hold: the blocked user is the current account, and the
                // operator matches this view model's userId field. Otherwise the message is
                // ignored.
                if (!TextUtils.equals(message.getTargetUserId(), userId)) {
                    return;
                }
                if (!TextUtils.equals(message.getOperatorUserId(), RoomViewModel.this.userId)) {
                    return;
                }
                leaveTypeLiveData.setValue(RoomLeaveType.BlockForIn);
            }
        });
    }

    @Override
    public void onRoomKickOut(final RoomKickOutMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The room is checked first, then the target is compared with the signed-in
                // account id rather than the userId field.
                if (!TextUtils.equals(message.getRoomId(), roomId)) {
                    return;
                }
                String userId = UserAccountManager.instance.getUserId();
                if (!TextUtils.equals(message.getTargetUserId(), userId)) {
                    return;
                }
                leaveTypeLiveData.setValue(RoomLeaveType.KickOutRoomForIn);
            }
        });
    }



    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent content) {
        // Not posted to mainHandler. The actual LiveData write happens in loadRoomUserInfo's
        // callback, which that method already posts to the main thread.
        if (content == null) {
            return;
        }
        if (!TextUtils.equals(roomId, content.getRoomId())) {
            return;
        }
        // Refetches the full user info instead of reading fields from the update message. A failed
        // fetch leaves the current userInfoLiveData value unchanged.
        loadRoomUserInfo(roomId, new BiConsumer<Boolean, RoomUserInfo>() {
            @Override
            public void accept(Boolean success, RoomUserInfo userInfo) {
                if (!success) {
                    return;
                }
                userInfoLiveData.setValue(userInfo);
            }
        });
    }


    /**
     * The raw BiConsumer is always given (Boolean, RoomUserInfo) on the main thread. If callback
     * is null, the request is still sent and its result is dropped.
     */
    public void loadRoomUserInfo(String roomId2, final BiConsumer callback) {
        QueryRoomRequest request = new QueryRoomRequest(roomId2, new ResultCallback() {
            @Override
            public void onResult(final int code, final Object data) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // Success needs both code 1 and a RoomUserInfo payload. For example, code
                        // 1 with null data, or code 0 with a RoomUserInfo, both yield (false,
                        // null).
                        if (code == 1 && data instanceof RoomUserInfo) {
                            callback.accept(true, (RoomUserInfo) data);
                        } else {
                            callback.accept(false, null);
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }



    /**
     * Mutable holder that groups a join response with the room user info and a success flag. All
     * fields are public and start as null or false.
     */
    public static class JoinRoomResult {
        public RoomJoinRequest.JoinResult response;
        public RoomUserInfo userInfo;
        public boolean success;
    }

    // Emits the join response; anything that is not a JoinResult becomes ResponseCode.Others.
    public final Observable joinRoom(final String roomId) {
        // The request is sent inside subscribe, so nothing happens until subscription. Each new
        // subscriber sends its own join request.
        ObservableOnSubscribe observableOnSubscribe = new ObservableOnSubscribe<RoomJoinRequest.JoinResult>() {
            @Override
            public void subscribe(final ObservableEmitter<RoomJoinRequest.JoinResult> emitter) throws Exception {
                RoomJoinRequest request = new RoomJoinRequest(roomId, new ResultCallback() {
                    @Override
                    public void onResult(int code, Object data) {
                        // Any JoinResult payload is emitted whatever the code is, so callers must
                        // read the result's own response code. For example, code 0 with a
                        // JoinResult emits that result unchanged.
                        if (code == 1 && data instanceof RoomJoinRequest.JoinResult) {
                            emitter.onNext((RoomJoinRequest.JoinResult) data);
                        } else if (data instanceof RoomJoinRequest.JoinResult) {
                            emitter.onNext((RoomJoinRequest.JoinResult) data);
                        } else {
                            // Wrong-type or null data becomes a synthetic JoinResult with
                            // ResponseCode.Others. The stream therefore always emits exactly one
                            // item and never calls onError.
                            emitter.onNext(new RoomJoinRequest.JoinResult(RoomJoinRequest.ResponseCode.Others));
                        }
                        // Completes after the single item, so a subscriber gets one onNext
                        // followed by onComplete.
                        emitter.onComplete();
                    }
                });
                HttpManager.getInstance().sendMessage(request);
            }
        };

        return Observable.create(observableOnSubscribe);
    }

    public void loadRoomInfo(final String roomId, final Consumer callback) {
        BlockUserRequest request = new BlockUserRequest(roomId, new ResultCallback() {
            @Override
            public void onResult(final int code, final Object data) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // On code 1 the callback receives (true, value) only when data is an
                        // Integer. Code 1 with any other payload does not invoke the callback. Any
                        // other code yields (false, 0).
                        if (code == 1) {
                            if (data instanceof Integer) {
                                callback.accept(new Pair<>(true, (Integer) data));
                            }
                        } else {
                            callback.accept(new Pair<>(false, 0));
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }


    /**
     * Each handler below passes the message unchanged, with this view model, to
     * RoomMessageDispatcher. It adds no null check, room filter or thread switch here.
     */
    @Override
    public void onGift(GiftMsgContent msg) {
        RoomMessageDispatcher.handleGift(this, msg);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent msg) {
        RoomMessageDispatcher.handleAmbientSound(this, msg);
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
    public void onLuckySpin(LuckeySpinMsgContent msg) {
        RoomMessageDispatcher.handleLuckySpin(this, msg);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent msg) {
        RoomMessageDispatcher.handleWellaNia(this, msg);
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
    public void onVoteToOption(VoteToOptionMsgContent msg) {
        RoomMessageDispatcher.handleVoteToOption(this, msg);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage msg) {
        RoomMessageDispatcher.handleWearSuccess(this, msg);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew msg) {
        RoomMessageDispatcher.handleGroupAudioOper(this, msg);
    }

    /**
     * Chat images follow the same path as the other messages: the dispatcher gets this view model
     * and the raw content.
     */
    @Override
    public void onChatImage(ChatImageContent msg) {
        RoomMessageDispatcher.handleChatImage(this, msg);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, msg);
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
    public void onTaskSuccess(TaskSuccessMsgContent msg) {
        RoomMessageDispatcher.handleTaskSuccess(this, msg);
    }

    /**
     * The vote form travels alongside the vote content, so the dispatcher receives both together.
     */
    @Override
    public void onVote(VoteMsgContent msg, VoteMsgContentForm form) {
        RoomMessageDispatcher.handleVote(this, msg, form);
    }

    /**
     * The boolean flag is passed through as is. Its meaning is decided by the dispatcher.
     */
    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean flag) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, msg, flag);
    }

    /**
     * As with chat messages, the flag is passed through uninterpreted.
     */
    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean flag) {
        RoomMessageDispatcher.handleJoinChatRoom(this, msg, flag);
    }

    /**
     * Used as the filter by the frozen, kick-out and info-update handlers. It must be assigned
     * before those messages arrive, or TextUtils.equals compares against null.
     */
    public String roomId;
    /**
     * Compared with the frozen content's user id and with the operator of a block message. It is
     * not the signed-in account id, which those handlers read from UserAccountManager.
     */
    public String userId;




}
