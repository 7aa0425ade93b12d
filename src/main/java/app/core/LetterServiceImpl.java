package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.app.letter.data.BaseMessage;
import com.app.letter.data.DataController;
import com.app.letter.data.MessageRecordReceiver;
import com.app.letter.data.PureMsg;
import com.app.letter.data.RecordSavedReceiver;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import com.app.letter.message.rong.LetterTxtMsgContent;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.letter.view.photo.SelectPhotoDialog;
import com.app.letter.view.ui.LetterSelectPhotoDialog;
import com.app.user.account.AccountInfo;
import com.ralviria.recordlib.service.util.LogHelper;

import app.cache.db.ConversationStore;
import app.chat.api.SendLetterRequest;
import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.data.job.DataListener;
import app.data.job.DataOperService;
import app.letter.chat.LetterDispatcher;
import app.letter.chat.LetterEventListener;
import app.letter.chat.LetterListener;
import app.letter.chat.LetterSendListener;
import app.letter.chat.UserInfoProvider;
import app.letter.chat.listener.LetterChatPresenter;
import app.letter.message.AppUtils;
import app.letter.message.LetterMsgBase;
import app.letter.view.callback.ActionCallback;
import app.msg.ui.MessageListPresenter;
import app.room.bottombutton.fold.WhisperDotUpdater;
import app.thread.ThreadUtils;
import d.a.k0.conversation.MsgBO;
import d.a.k0.conversation.MsgManager;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's letter service, set as AppMessageHub's messageBus by BloodEyeApplication. It hands each
 * call on to the letter data layer: stored messages go through DataOperService jobs (posted like
 * DataController does), events through LetterDispatcher's listeners, and the message list's
 * counts through MessageListPresenter.
 */
public class LetterServiceImpl implements LetterListener {

    public static final String TAG = "LetterService";

    /** DataOperTask codes of the jobs this service posts itself. */
    public static final int REQUEST_SAVE_MESSAGES = 1;
    public static final int REQUEST_MESSAGE_PAGE = 2;
    public static final int REQUEST_GREET_EXISTS = 4;
    public static final int REQUEST_DELETE_MESSAGE = 6;

    /**
     * The page redrawn on every change of the conversations (see checkPermission). Only the last
     * one asking is kept, so a closed page is held until the next one replaces it.
     */
    public volatile Consumer<Boolean> observer;
    /** The room's whisper button red point, re-read on every change of the unread counts. */
    public WhisperDotUpdater dotUpdater;

    public MessageListPresenter presenter() {
        return MessageListPresenter.SingletonHolder.INSTANCE;
    }

    /** Posts a job to DataOperService's thread; without a handler the job is dropped. */
    public void post(Intent intent, int requestType) {
        intent.putExtra("request_type", requestType);
        DataOperService worker = DataController.getInstance().messenger;
        Handler handler = worker.handler;
        if (handler != null) {
            CommonHelper.postIntentHandler(worker, intent, handler);
        }
    }

    /** Redraws the observer's page and the whisper red point, on the main thread. */
    public void notifyObservers() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                Consumer<Boolean> current = observer;
                if (current != null) {
                    current.accept(Boolean.TRUE);
                }
                WhisperDotUpdater updater = dotUpdater;
                if (updater != null) {
                    updater.run();
                }
            }
        });
    }

    /** LetterDispatcher's listeners, copied under their lock, last added first. */
    public List<LetterEventListener> eventListeners() {
        LetterDispatcher dispatcher = LetterDispatcher.getInstance();
        List<LetterEventListener> copy;
        synchronized (dispatcher.listeners) {
            copy = new ArrayList<>(dispatcher.listeners);
        }
        java.util.Collections.reverse(copy);
        return copy;
    }

    /** Registers the message list with the dispatcher and the data controller. */
    @Override
    public void onLetterStart() {
        MessageListPresenter presenter = presenter();
        LetterDispatcher.getInstance().addListener(presenter, false);
        LetterDispatcher.getInstance().addSendListener(presenter);
        DataController.getInstance().registerListener(presenter, null);
    }

    @Override
    public void onResume() {
        onRefresh();
    }

    /** "All read" of the whisper dialog: every letter conversation counts as read. */
    @Override
    public void onPause() {
        MessageListPresenter presenter = presenter();
        MsgManager conversations = presenter.conversationCache;
        for (int i = 0; i < conversations.size(); i++) {
            MsgBO conversation = conversations.get(i);
            if (conversation != null) {
                conversation.setPriority(0);
            }
        }
        presenter.refreshUnreadCount();
        DataController.getInstance().requestUserInfos(1, null, null);
        presenter.refreshView();
        notifyObservers();
    }

    /** Undoes onLetterStart. */
    @Override
    public void onClose() {
        MessageListPresenter presenter = presenter();
        LetterDispatcher.getInstance().removeListener(presenter);
        DataController.getInstance().unregisterListener(presenter);
    }

    /**
     * A sent message got its server time (code is the store: 1 letters, 4 groups): the stored row
     * found by peer, old local time and text takes the new times and status.
     */
    @Override
    public void onFullResult(int code, String text, long a, long b, long c, String extra, int status,
                             DataListener callback) {
        DataController.getInstance().queryMessageRecord(code, text, a, b, c, extra, status, callback);
    }

    /**
     * One page of a conversation's stored messages, newest first: store a, conversation text, page
     * size, offset and number of pages. The callback gets each page through onMessageRecordAdded.
     */
    @Override
    public void onBatchLoad(int a, String text, int page, int size, int flags, DataListener callback) {
        Intent intent = new Intent();
        intent.putExtra("request_database", a);
        intent.putExtra("request_param", text);
        intent.putExtra("request_page", page);
        intent.putExtra("request_offset", size);
        intent.putExtra("request_page_num", flags);
        intent.putExtra("result_call_back", new MessageRecordReceiver(null, callback, a, text, page, size));
        post(intent, REQUEST_MESSAGE_PAGE);
    }

    /** Recounts the unread messages and redraws the message list and the observer. */
    @Override
    public void onRefresh() {
        presenter().notifyDataChanged();
        notifyObservers();
    }

    @Override
    public void onStateChanged(WhisperDotUpdater updater) {
        dotUpdater = updater;
        notifyObservers();
    }

    /**
     * Drops a stored message (cancelled send): status is the conversation's store, text the
     * conversation, ids the message's peer, time its server time and extra its text. The
     * callback hears onRecordSaved once a row was deleted.
     */
    @Override
    public void onSendResult(int status, String text, String ids, long time,
                             String extra, DataListener callback) {
        Intent intent = new Intent();
        intent.putExtra("request_param", status);
        intent.putExtra("request_userid", ids);
        intent.putExtra("request_gid", text);
        intent.putExtra("request_msg_time", time);
        intent.putExtra("request_msg_content", extra);
        intent.putExtra("result_call_back", new RecordSavedReceiver(null, callback, ids, time, extra));
        post(intent, REQUEST_DELETE_MESSAGE);
    }

    /** The listed conversations of store flag count as read (level: conversation type or null). */
    @Override
    public void onBatchIds(int flag, ArrayList<String> ids, Integer level) {
        DataController.getInstance().requestUserInfos(flag, ids, level);
    }

    /** An IM message for a letter, a follow, a system notice or a room event. */
    @Override
    public void onRongMessage(Message message) {
        if (message == null) {
            return;
        }
        MessageContent content = message.getContent();
        if (content instanceof LetterTxtMsgContent) {
            LetterMsg letterMsg = ((LetterTxtMsgContent) content).letterMsg;
            if (letterMsg != null) {
                letterMsg.onReceive(message);
            }
        } else if (content instanceof ChatFollowMsg) {
            LetterDispatcher.getInstance().dispatchFollow((ChatFollowMsg) content);
        } else if (content instanceof LetterSysMsgContent) {
            for (LetterEventListener listener : eventListeners()) {
                listener.onSysMsg((LetterSysMsgContent) content);
            }
            // the system account's conversation (userType 2) takes it
            onPureMsg(new PureMsg((LetterSysMsgContent) content, ((LetterSysMsgContent) content).status));
        } else if (content instanceof RoomInviteMessage) {
            for (LetterEventListener listener : eventListeners()) {
                listener.onRoomInvite((RoomInviteMessage) content);
            }
        } else if (content instanceof RoomKickOutMessage) {
            for (LetterEventListener listener : eventListeners()) {
                listener.onRoomKickOut((RoomKickOutMessage) content);
            }
        } else if (content instanceof UserBlockMessage) {
            for (LetterEventListener listener : eventListeners()) {
                listener.onUserBlocked((UserBlockMessage) content);
            }
        } else {
            LogHelper.d(TAG, "onRongMessage: no handler for " + (content == null ? null : content.getClass()));
        }
    }

    @Override
    public void onError(Throwable t) {
        LogHelper.d(TAG, "onError: " + t);
    }

    /**
     * The follow relation with the listed users changed (reason is the new follow status): the
     * stored conversations and the message list take it.
     */
    @Override
    public void onIdsChanged(final List<String> ids, final int reason) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        final ArrayList<String> userIds = new ArrayList<>(ids);
        Handler handler = DataController.getInstance().messenger.handler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConversationStore convStore = ConversationStore.getInstance();
                    for (String userId : userIds) {
                        UserInfo info = convStore.findConversation(userId);
                        if (info != null) {
                            info.followStatus = reason;
                            convStore.updateConversation(info, new UserInfo(), null);
                        }
                    }
                }
            });
        }
        MessageListPresenter presenter = presenter();
        for (String userId : userIds) {
            MsgBO conversation = presenter.chatList.find(1, userId);
            if (conversation != null) {
                conversation.convInfo.followStatus = reason;
            }
            presenter.onFollowed(userId, reason);
        }
        presenter.refreshView();
    }

    /** Word check and send through the dispatcher; listener builds the sender for the result. */
    @Override
    public void onSendRequest(SendLetterRequest message, UserInfoProvider listener) {
        LetterDispatcher.getInstance().checkAndSend(message, listener);
    }

    /**
     * Stores a message with its conversation, and hands the conversation's new state to the
     * dispatcher's listeners (the message list among them).
     */
    @Override
    public void onPureMsg(PureMsg msg) {
        if (msg == null) {
            return;
        }
        onPureMsgRemoved(msg);
        // the listeners get their own copy: the list writes its count into the one it holds, while
        // the store still saves this message's
        UserInfo info = msg.userInfo == null ? null : msg.userInfo.clone();
        if (info != null && !TextUtils.isEmpty(info.userId)) {
            for (LetterEventListener listener : eventListeners()) {
                listener.onUserInfo(info, null);
            }
        }
        notifyObservers();
    }

    /** Stores a message with its conversation and its user's data. */
    @Override
    public void onPureMsgRemoved(PureMsg msg) {
        if (msg == null) {
            return;
        }
        ArrayList<PureMsg> list = new ArrayList<>();
        list.add(msg);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("request_param", list);
        post(intent, REQUEST_SAVE_MESSAGES);
    }

    /**
     * Every new message gets the dispatcher's event and send listeners, so that it reaches the
     * pages registered there.
     */
    @Override
    public void onSelectionChanged(LetterMsgBase msgBase) {
        LetterDispatcher dispatcher = LetterDispatcher.getInstance();
        msgBase.receivers = dispatcher.listeners;
        msgBase.observers = dispatcher.sendListeners;
    }

    /**
     * callback is redrawn now and on each later change of the conversations, until another page
     * takes its place.
     */
    @Override
    public void checkPermission(Consumer<Boolean> callback) {
        if (callback == null) {
            return;
        }
        observer = callback;
        notifyObservers();
    }

    /** The pin flag of a conversation as the dispatcher keeps it; null when it keeps none. */
    @Override
    public Integer getStateFlag(String userId) {
        return LetterDispatcher.getInstance().getLevel(userId);
    }

    /** The text of a greeting letter: the chat_greet line with the sender's name. */
    @Override
    public String buildLetterLabel(int status, int priority, String raw) {
        Context context = AppContext.getContext();
        return String.format(context.getString(com.app.chatview.R.string.chat_greet), raw);
    }

    /** The number a code text holds; 0 for null or text that is no number. */
    @Override
    public int parseLetterCode(String token) {
        if (TextUtils.isEmpty(token)) {
            return 0;
        }
        try {
            return Integer.parseInt(token.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The tip shown for a send status; "" for a status without tip, null for unknown ones. */
    @Override
    public String getTextForCode(int code) {
        return AppUtils.getSendFailTip(code);
    }

    @Override
    public LetterChatInfo buildChatInfoExtended(Object a, String b, int c, long d, UserInfo e, AccountInfo f, int g, String h) {
        return AppUtils.buildLetterChatInfo(a, b, c, d, e, f, g, h);
    }

    @Override
    public LetterChatInfo buildChatInfo(LetterMsg letterm) {
        return LetterChatPresenter.convertToChatInfo(letterm);
    }

    @Override
    public LetterChatInfo buildChatInfoFromMessage(BaseMessage ref, UserInfo self, Map<String, UserInfo> userMap, AccountInfo account) {
        return AppUtils.toLetterChatInfo(ref, self, userMap, account);
    }

    /** The listed conversations with localUser count as read, in the list and in the store. */
    @Override
    public void onUsersAdded(ArrayList<String> ids, UserInfo localUser) {
        if (ids == null || localUser == null) {
            return;
        }
        presenter().cleanUnreadMsg(localUser.userType, ids);
        DataController.getInstance().requestUserInfos(localUser.userType, ids, null);
        notifyObservers();
    }

    /** Puts the own account and the peer into a chat's user map. */
    @Override
    public void onUserMapUpdated(Map<String, UserInfo> userMap, UserInfo localUser) {
        if (userMap != null) {
            AppUtils.putSelfAndPeer(userMap, localUser);
        }
    }

    @Override
    public void addDispatchListener(LetterEventListener listener, boolean global) {
        LetterDispatcher.getInstance().addListener(listener, global);
    }

    @Override
    public void removeDispatchListener(LetterEventListener listener) {
        LetterDispatcher.getInstance().removeListener(listener);
    }

    /** The letter photo picker, taking at most count photos. */
    @Override
    public SelectPhotoDialog createPhotoDialog(Context context, int count, ActionCallback callback) {
        LetterSelectPhotoDialog dialog = new LetterSelectPhotoDialog(context);
        dialog.maxCount = count;
        dialog.dialogListener = callback;
        return dialog;
    }

    /** Stores the extra1 of a letter or chat item (DataOperService.updateExtra1). */
    @Override
    public void onParcelResult(Parcelable parcelable, int send) {
        if (parcelable != null) {
            DataController.getInstance().sendRequest(parcelable, 69);
        }
    }

    /**
     * Asks the store whether a greeting or push letter of this sender and type is stored already;
     * the callback hears the answer through onSyncStateChanged.
     */
    @Override
    public void onMsgCallback(LetterMsg msg, final DataListener callback) {
        Intent intent = new Intent();
        intent.putExtra("request_userid", msg.senderId);
        intent.putExtra("result_msg_type", msg.type);
        intent.putExtra("result_call_back", new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                if (resultCode == 1 && callback != null) {
                    callback.onSyncStateChanged(resultData != null && resultData.getBoolean("result_data"));
                }
            }
        });
        post(intent, REQUEST_GREET_EXISTS);
    }

    /** The whisper list's conversations (letter chats among the message list). */
    @Override
    public Object getPendingValue() {
        return presenter().conversationCache;
    }

    /** Tells the dispatcher's send listeners the letter's new status. */
    @Override
    public void onMsgStatus(LetterMsg msg, int status) {
        LetterDispatcher dispatcher = LetterDispatcher.getInstance();
        List<LetterSendListener> listeners;
        synchronized (dispatcher.sendListeners) {
            listeners = new ArrayList<>(dispatcher.sendListeners);
        }
        for (LetterSendListener listener : listeners) {
            listener.onLetterStatus(msg, status);
        }
    }

    /**
     * The caller has stored the greeting switch already; the pages showing conversations are
     * redrawn.
     */
    @Override
    public void disableGreet() {
        LogHelper.d(TAG, "greeting letters no longer disturb");
        presenter().refreshView();
        notifyObservers();
    }
}
