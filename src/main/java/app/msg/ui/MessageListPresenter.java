package app.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.app.letter.data.DataController;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.BaseMsg;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;
import com.app.user.account.AccountInfo;
import com.ralviria.recordlib.service.util.LogHelper;

import app.chat.api.SendLetterRequest;
import app.chat.api.UnReadInfo;
import app.common.helper.CommonHelper;
import app.data.job.DataOperService;
import app.letter.chat.LetterEventListener;
import app.letter.chat.LetterSendListener;
import app.net.request.UserAccountManager;
import app.thread.ThreadUtils;
import d.a.k0.conversation.MsgBO;
import d.a.k0.conversation.MsgManager;
import d.a.k0.conversation.MsgStore;
import feed.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The message-center list, one shared instance: the conversations shown (chatList, newest first),
 * the strangers' conversations folded into the entry of type 9 / id "00000000" (strangerList), and
 * the unread counts behind the list's red dots and the home tab badge. A conversation's priority is
 * its unread count. The MsgFragment on screen registers itself as viewCallback; eventSink hears
 * every change of the counts as an UnReadInfo with code 1. Registered with the LetterDispatcher, it
 * hears each conversation's latest letter through onUserInfo; registered with the DataController, it
 * hears the user data loaded for the conversations.
 */
public class MessageListPresenter implements LetterEventListener, LetterSendListener, DataController.UserListener {

    public interface ViewCallback {
        void refreshList();
    }

    /** The id of the strangers' entry (type 9) of chatList. */
    public static final String STRANGERS_ID = "00000000";

    public static class SingletonHolder {
        public static final MessageListPresenter INSTANCE = new MessageListPresenter();
    }

    public final MsgManager chatList = new MsgManager();
    public final MsgStore strangerList = new MsgStore();
    /** The conversations of userType 1 and -5 among chatList. */
    public final MsgManager conversationCache = new MsgManager();
    public final MsgStore unreadStore = new MsgStore();

    public ViewCallback viewCallback;
    public ResultCallback eventSink;

    public int unreadCount;
    public int unreadGroupCount;
    /** Unread messages in muted conversations, counted apart from unreadCount. */
    public int subUnreadCount;

    /** The list has been filled since the last reset. */
    public boolean loaded;
    /** The first fill has happened. */
    public boolean initialLoaded;
    /** A page is being loaded. */
    public boolean loading;
    /** How many conversations the list held at the last page request. */
    public int pendingCount;
    /** The conversation open in a chat page (type and id; null id when none is open). */
    public int currentChatType;
    public String currentChatId;

    /**
     * Records the conversation a chat page shows; its letters then arrive read. A null userId
     * means no chat page is open.
     */
    public void setCurrentChat(int userType, String userId) {
        currentChatType = userType;
        currentChatId = userId;
    }

    public boolean isCurrentChat(int userType, String userId) {
        return currentChatId != null && currentChatType == userType && TextUtils.equals(currentChatId, userId);
    }

    public int getTotalCount() {
        return chatList.size();
    }

    /** Asks the registered view to redraw the list. */
    public void refreshView() {
        ViewCallback callback = viewCallback;
        if (callback != null) {
            callback.refreshList();
        }
    }

    /** Recounts the unread messages and redraws the list. */
    public void notifyDataChanged() {
        refreshUnreadCount();
        refreshView();
    }

    /** Sets both counts and tells eventSink. */
    public void updateUnreadCount(int unread, int unreadMuted) {
        unreadCount = unread;
        subUnreadCount = unreadMuted;
        ResultCallback sink = eventSink;
        if (sink != null) {
            sink.onResult(1, new UnReadInfo(unread, unreadMuted));
        }
    }

    /** unreadCount becomes the sum of the conversations' unread counts. */
    public void refreshUnreadCount() {
        int unread = 0;
        for (int i = 0; i < chatList.size(); i++) {
            unread += Math.max(0, chatList.get(i).getPriority());
        }
        updateUnreadCount(unread, subUnreadCount);
    }

    /** count messages of the conversation (userType, userId) were read. */
    public void markMessagesRead(int database, int userType, String userId, int count) {
        if (userType == 1) {
            unreadStore.updatePriority(userId, 0);
        }
        updateUnreadCount(Math.max(0, unreadCount - count), subUnreadCount);
    }

    /** Every conversation of the list counts as read. */
    public void clearUnread() {
        for (int i = 0; i < chatList.size(); i++) {
            chatList.get(i).setPriority(0);
        }
        unreadStore.resetStates();
        strangerList.resetStates();
        updateUnreadCount(0, 0);
    }

    /** The conversation (userType, userId) counts as read, in the list and in the store. */
    public void clearUnread(int userType, String userId) {
        MsgBO conversation = chatList.find(userType, userId);
        if (conversation != null && conversation.getPriority() > 0) {
            int count = conversation.getPriority();
            conversation.setPriority(0);
            markMessagesRead(1, userType, userId, count);
            DataController.getInstance().updateUserInfo(conversation.convInfo);
        }
        refreshView();
    }

    /** The listed conversations of userType count as read. */
    public void cleanUnreadMsg(int userType, ArrayList<String> userIds) {
        if (userIds == null) {
            return;
        }
        for (String userId : userIds) {
            MsgBO conversation = chatList.find(userType, userId);
            if (conversation != null) {
                conversation.setPriority(0);
            }
            if (userType == 1) {
                unreadStore.updatePriority(userId, 0);
            }
        }
        refreshUnreadCount();
    }

    /**
     * "Mark all read": what the store holds of userType (as DataController numbers its stores: 2
     * system messages, 1 letters, 3 conversations) counts as read there; callback, when given, gets 1.
     */
    public void deleteChats(int userType, ResultCallback callback) {
        DataController.getInstance().requestUserInfos(userType, null, null);
        if (callback != null) {
            callback.onResult(1, null);
        }
    }

    /** Removes the conversation whose list key (MsgManager.buildKey) is key. */
    public void removeChat(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        MsgBO conversation = chatList.msgMap.get(key);
        if (conversation != null) {
            chatList.removeSafely(conversation);
            conversationCache.removeSafely(conversation);
            notifyDataChanged();
        }
    }

    /**
     * The list's load (the home's start, and load-more): the stored conversations (at most 500,
     * newest first, DataOperService.queryUserList) come to onConversationsLoaded, which ends the
     * load; the callers mark it loading.
     */
    public void requestFollowList(int offset, int page) {
        pendingCount = Math.max(offset, chatList.size());
        Intent intent = new Intent();
        intent.putExtra("request_type", 7);
        intent.putExtra("request_database", 3);
        intent.putExtra("result_call_back", new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                final ArrayList<UserInfo> stored = resultCode == 1 ? resultData.<UserInfo>getParcelableArrayList("result_data") : null;
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        onConversationsLoaded(stored);
                    }
                });
            }
        });
        DataOperService worker = DataController.getInstance().messenger;
        if (worker.handler != null) {
            CommonHelper.postIntentHandler(worker, intent, worker.handler);
        }
    }

    /** Logs a tap on a conversation: action 2 open, 3 strangers' entry, 5 ad entry. */
    public void reportMessageStat(String userId, int action) {
        LogHelper.d("MessageListPresenter", "message stat uid=" + userId + " action=" + action);
    }

    /** Empties the list and the counts, as after a logout or an account change. */
    public void reset() {
        chatList.clear();
        strangerList.primary.clear();
        strangerList.secondary.clear();
        conversationCache.clear();
        unreadStore.primary.clear();
        unreadStore.secondary.clear();
        unreadGroupCount = 0;
        loaded = false;
        initialLoaded = false;
        loading = false;
        pendingCount = 0;
        updateUnreadCount(0, 0);
        refreshView();
    }

    /**
     * The latest letter of a conversation: the conversation moves to its place by time with info as
     * its data, and a letter from the other side adds one to its unread count.
     */
    @Override
    public void onUserInfo(UserInfo info, SendLetterRequest request) {
        if (info == null || TextUtils.isEmpty(info.userId)) {
            return;
        }
        boolean unreadLetter = !TextUtils.equals(info.userId, UserAccountManager.instance.getUserId())
                && !isCurrentChat(info.userType, info.userId);
        if (info.userType == 1 && !chatList.contains(1, info.userId) && !AccountInfo.isFollowed(info.followStatus)) {
            onStrangerInfo(info, unreadLetter ? 1 : 0);
            return;
        }
        if (info.userType == 1) {
            onFollowed(info.userId, info.followStatus);
        }
        MsgBO old = chatList.find(info.userType, info.userId);
        int unread = 0;
        if (old != null) {
            unread = old.getPriority();
            chatList.removeSafely(old);
            conversationCache.removeSafely(old);
        }
        if (unreadLetter) {
            unread++;
        }
        addConversation(info, unread);
        listLoaded();
    }

    /**
     * The latest letter of a conversation with a user one doesn't follow: the conversation takes
     * its place in strangerList (greeting letters among its secondary ones), and the strangers'
     * entry (type 9, id "00000000") of chatList takes the time and text of the newest one, and the
     * user and the unread letters when there are any.
     */
    public void onStrangerInfo(UserInfo info, int unreadLetters) {
        MsgBO old = strangerList.get(info.userId);
        int unread = old == null ? 0 : old.getPriority();
        if (old != null) {
            strangerList.primary.removeSafely(old);
            strangerList.secondary.removeSafely(old);
        }
        MsgBO conversation = new MsgBO(info, unread + unreadLetters);
        (strangerList.isSpecial(conversation) ? strangerList.secondary : strangerList.primary).add(conversation);
        MsgBO entry = chatList.find(9, STRANGERS_ID);
        if (entry == null) {
            UserInfo entryInfo = new UserInfo();
            entryInfo.userType = 9;
            entryInfo.userId = STRANGERS_ID;
            entry = new MsgBO(entryInfo, 0);
        } else {
            chatList.removeSafely(entry);
        }
        if (info.lastMsgTime >= entry.convInfo.lastMsgTime) {
            entry.convInfo.lastMsg = info.lastMsg;
            entry.convInfo.lastMsgTime = info.lastMsgTime;
            entry.convInfo.lastMsgType = info.lastMsgType;
        }
        if (unreadLetters > 0) {
            entry.setPriority(entry.getPriority() + unreadLetters);
            entry.users.add(info);
        }
        chatList.add(entry);
        listLoaded();
    }

    /**
     * When followStatus is followed (AccountInfo.isFollowed), the user's conversation held in
     * strangerList leaves it, the strangers' entry no longer counts its unread letters, and it joins
     * chatList with its unread count, as onConversationsLoaded files a followed one.
     */
    public void onFollowed(String userId, int followStatus) {
        MsgBO stranger = AccountInfo.isFollowed(followStatus) ? strangerList.get(userId) : null;
        if (stranger == null) {
            return;
        }
        strangerList.primary.removeSafely(stranger);
        strangerList.secondary.removeSafely(stranger);
        MsgBO entry = chatList.find(9, STRANGERS_ID);
        if (entry != null) {
            entry.setPriority(Math.max(0, entry.getPriority() - stranger.getPriority()));
            entry.users.remove(stranger.convInfo);
        }
        stranger.convInfo.followStatus = followStatus;
        addConversation(stranger.convInfo, stranger.getPriority());
        notifyDataChanged();
    }

    /**
     * The stored conversations fill the list (requestFollowList), with their stored unread counts;
     * the conversations it already holds stay as they are.
     */
    public void onConversationsLoaded(List<UserInfo> stored) {
        loading = false;
        if (stored != null) {
            for (UserInfo info : stored) {
                if (chatList.contains(info.userType, info.userId) || strangerList.contains(info.userId)) {
                    continue;
                }
                if (info.userType == 1 && !AccountInfo.isFollowed(info.followStatus)) {
                    onStrangerInfo(info, info.unReadNum);
                    continue;
                }
                addConversation(info, info.unReadNum);
            }
        }
        listLoaded();
    }

    /** The list holds conversations now: it counts as loaded and is redrawn. */
    private void listLoaded() {
        loaded = true;
        initialLoaded = true;
        notifyDataChanged();
    }

    /** Adds info to chatList with this unread count, and to conversationCache for types 1 and -5. */
    private void addConversation(UserInfo info, int unread) {
        MsgBO conversation = new MsgBO(info, unread);
        chatList.add(conversation);
        if (info.userType == 1 || info.userType == -5) {
            conversationCache.add(conversation);
        }
    }

    /** The list changes only through onUserInfo and onConversationsLoaded. */
    @Override
    public void onLetterMsg(LetterMsg msg) {
    }

    @Override
    public void onRoomInvite(RoomInviteMessage content) {
    }

    @Override
    public void onRoomKickOut(RoomKickOutMessage content) {
    }

    @Override
    public void onUserBlocked(UserBlockMessage content) {
    }

    @Override
    public void onFollow(ChatFollowMsg msg) {
    }

    @Override
    public void onSysMsg(LetterSysMsgContent content) {
    }

    /** A sent letter's state changed: its row is redrawn. */
    @Override
    public void onLetterStatus(LetterMsg letter, int status) {
        refreshView();
    }

    @Override
    public void onMsgProgress(BaseMsg msg, int type, int progress) {
    }

    /** The loaded data of a user replaces the data of that user's conversation, which is redrawn. */
    @Override
    public void onUserInfoLoaded(int database, UserInfo userInfo) {
        onUserUpdated(userInfo);
    }

    @Override
    public void onUserUpdated(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
            return;
        }
        MsgBO conversation = chatList.find(userInfo.userType, userInfo.userId);
        if (conversation != null) {
            // The unread count lives in convInfo, so it is carried over to the new data.
            int unread = conversation.getPriority();
            conversation.convInfo = userInfo;
            conversation.setPriority(unread);
            refreshView();
        }
    }

    @Override
    public void onUserChanged(UserInfo userInfo) {
        onUserUpdated(userInfo);
    }

    @Override
    public void onRemarkChanged(String remark, int request_follow) {
        refreshView();
    }

    /** The users' data of the listed conversations has been loaded: the list is redrawn. */
    @Override
    public void onUserIdsLoaded(int database, ArrayList<String> userIds) {
        refreshView();
    }
}
