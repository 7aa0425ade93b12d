/*
 * Process-wide singleton that sends chat letters through the IM client and fans out send and
 * follow events. checkAndSend reports an offline request at once; otherwise it runs the async word
 * check and posts the verdict to the main thread as a WordCheckTask. doSend wraps type-14 text
 * letters in a VideoMessage and may first fire a FamilyReadyRequest for the current type-1 group
 * before sending. The IM callbacks then update the letter's status, drop it from pendingMessages
 * and forward to the caller's callback. Each listener list is locked around every read and write
 * here.
 */
package app.letter.chat;

import android.net.NetworkInfo;

import com.app.common.http.HttpManager;
import com.app.letter.message.rong.BaseMsg;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterTxtMsgContent;
import com.app.letter.view.BO.GroupDetailBo;
import com.ralviria.recordlib.service.util.LogHelper;
import com.ralviria.recordlib.service.util.NetworkMonitor;
import com.torrovex.video.chat.wordcheck.WordChecker;
import com.live.immsgmodel.VideoMessage;
import com.live.imutil.IMManager;

import app.context.AppContext;
import app.thread.ThreadUtils;
import app.chance.AppServiceImpl;
import app.chat.api.FamilyReadyRequest;
import app.chat.api.SendLetterRequest;
import app.common.helper.AppUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

public class LetterDispatcher {
    /**
     * Created lazily by getInstance and null until the first call.
     */
    public static LetterDispatcher instance;
    /**
     * Minimum gap in seconds between FamilyReadyRequests, taken from the last type-1 response
     * through DispatcherCallback. A value of 0 means no gap is enforced.
     */
    public long intervalSeconds = 0;
    /**
     * Wall-clock milliseconds when that interval arrived; canRefresh measures from here.
     */
    public long lastSendTime = 0;
    public DisturbSettings store;
    public IMManager.IMClient imManager;
    /**
     * Letters keyed by getKey(). The doSend callbacks and SendCallback remove an entry when its
     * send ends, successfully or not.
     */
    public final ConcurrentHashMap<String, BaseMsg> pendingMessages = new ConcurrentHashMap<>();
    public final SendWindow sendWindow = new SendWindow();
    public HashMap<String, Integer> levelMap = new HashMap<>();
    public ArrayList<LetterEventListener> listeners = new ArrayList<>();
    public List<LetterSendListener> sendListeners = new ArrayList<>();
    public GroupDetailBo groupDetail = new GroupDetailBo();

    public LetterDispatcher() {
        new HashMap<>();
        AppUtils.getConfigInt("inbox", "level", 3);
        store = DisturbSettings.getInstance(AppContext.application);
        // doSend sends every message through this IM client, fetched once here.
        imManager = IMManager.getListener();
    }

    public static LetterDispatcher getInstance() {
        // Locks on a string literal, which Java interns, so every caller shares one monitor and at
        // most one instance is created.
        synchronized ("LetterDispatcher") {
            if (instance == null) {
                instance = new LetterDispatcher();
            }
            return instance;
        }
    }

    public void refreshListeners() {
        synchronized (listeners) {
            int size = listeners.size();
            for (int i = size - 1; i >= 0; i--) {
            }
        }
    }

    /**
     * The event goes to de.greenrobot.event.EventBus.getDefault() before any listener. Listeners are then called from last to
     * first under the list lock, so one added with onTop (index 0) is called last.
     */
    public final void dispatchFollow(final ChatFollowMsg imFollow) {
        de.greenrobot.event.EventBus.getDefault().post(imFollow);
        synchronized (listeners) {
            int i = listeners.size() - 1;
            for (; i >= 0; i--) {
                LetterEventListener listener = listeners.get(i);
                listener.onFollow(imFollow);
            }
        }
    }

    public void flushListeners() {
        synchronized (listeners) {
            int size = listeners.size();
            for (int i = size - 1; i >= 0; i--) {
            }
        }
    }

    /**
     * Fair bounded queue of send timestamps with room for 20, the same count isRateLimited checks.
     * Its head is the oldest stamp.
     */
    public class SendWindow {
        public ArrayBlockingQueue<Long> timestamps = new ArrayBlockingQueue<>(20, true);
    }

    /**
     * Synchronized on the dispatcher. A target with no entry yields null, so callers must not
     * unbox without checking.
     */
    public synchronized Integer getLevel(String targetId) {
        return levelMap.get(targetId);
    }

    public boolean hasAnyUnread() {
        // AppContext.appGlobals must be an AppServiceImpl, or the cast throws.
        return ((AppServiceImpl) AppContext.appGlobals).getAppState(2) > 0;
    }

    /**
     * Integer division truncates. With intervalSeconds 30, a gap of 29,999 ms counts as 29 s and
     * gives false, while 30,000 ms gives true.
     */
    public boolean canRefresh() {
        if (intervalSeconds == 0)
            return true;
        return (System.currentTimeMillis() - lastSendTime) / 1000 >= intervalSeconds;
    }


    /**
     * A listener already present by equals is not added again, so onTop cannot move an existing
     * one.
     */
    public void addListener(LetterEventListener listener, boolean onTop) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                if (onTop) {
                    listeners.add(0, listener);
                } else {
                    listeners.add(listener);
                }
            }
        }
    }

    public void addSendListener(LetterSendListener listener) {
        synchronized (sendListeners) {
            if (!sendListeners.contains(listener)) {
                sendListeners.add(listener);
            }
        }
    }

    /**
     * Limited only when 20 stamps are held and the oldest is under 60,000 ms old. Oldest 45 s ago
     * gives true, 61 s ago gives false, and an empty queue gives false.
     */
    public boolean isRateLimited() {
        long now = System.currentTimeMillis();
        SendWindow window = sendWindow;
        Long last = window.timestamps.peek();
        return window.timestamps.size() >= 20 && (last != null && now - last < 60 * 1000); //1分钟内发送超过20条消息
    }

    public void checkAndSend(SendLetterRequest request, UserInfoProvider provider) {
        // Treated as offline when there is no application, no NetworkInfo, or the network reports
        // unavailable.
        boolean networkAvailable = false;
        if (AppContext.application != null) {
            NetworkInfo networkInfo = NetworkMonitor.getNetworkInfo();
            if (networkInfo != null) {
                networkAvailable = networkInfo.isAvailable();
            }
        }

        // 网络要求
        if (!networkAvailable) {
            // Offline requests skip the word check: sendTime is stamped and status 257 goes to the
            // provider at once. SendResultCallback uses the same status for result code 2.
            request.sendTime = System.currentTimeMillis();
            provider.buildUserInfo(257, request);
        } else {
            // The verdict comes back asynchronously and is posted to the main thread. Inside the
            // callback, this is the WordChecker.ResultCallback, not the dispatcher.
            WordChecker.getInstance().checkAsync(request.content, "", true, new WordChecker.ResultCallback() {
                        @Override
                        public void onResult(boolean clean) {
                            ThreadUtils.getMainHandler().post(new WordCheckTask(this, clean, request, provider));
                        }
                    }
            );
        }
    }

    public final void doSend(final Conversation.ConversationType mConversationType, final String mTargetId, MessageContent mMessageContent,
                        final String pushContent, final String pushData, BaseMsg msg, IMManager.IMCallback callback) {

        VideoMessage videoMessage = null;

        // Only text content whose letter has type 14 is wrapped in a VideoMessage. Anything else,
        // including a null letterMsg, is sent unchanged.
        if (mMessageContent.getClass().isAssignableFrom(LetterTxtMsgContent.class)) {
            LetterTxtMsgContent txtMsgContent = (LetterTxtMsgContent) mMessageContent;
            BaseMsg letterMsg = txtMsgContent.letterMsg;
            if (letterMsg != null && 14 == letterMsg.type) {
                videoMessage = new VideoMessage();
                videoMessage.setMsg(mMessageContent);
            }
        }

        MessageContent content = videoMessage == null ? mMessageContent : videoMessage;

        // A GROUP conversation counts only if the cached groupDetail describes this same target id
        // with groupType 1; otherwise the flag drops back to false.
        boolean isGroupChat = mConversationType != null && mConversationType == Conversation.ConversationType.GROUP;
        if (isGroupChat) {
            if (groupDetail != null && groupDetail.getGroupInfo() != null && groupDetail.getGroupInfo().groupId != null && groupDetail.getGroupInfo().groupId.equals(mTargetId) && groupDetail.groupType == 1) {
                isGroupChat = true;
            } else {
                isGroupChat = false;
            }
        }
        // Sent at most once per interval and independently of the message. Its type-1 response
        // resets the interval through DispatcherCallback, while the send below goes ahead either
        // way.
        if (isGroupChat && canRefresh()) {
            FamilyReadyRequest request = new FamilyReadyRequest(mTargetId, new DispatcherCallback(LetterDispatcher.this));
            HttpManager.getInstance().sendMessage(request);
        }

        imManager.sendMessage(mConversationType, mTargetId, content, pushContent, pushData, new IMManager.IMCallback() {
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (errorCode != null) {
                    LogHelper.fd("LETTER", errorCode.name() + errorCode.getMessage());
                }

                // Error code 22406 is passed through as the status itself and 405 becomes 258. Any
                // other code, or a null errorCode, leaves 261.
                int status = 261;
                if (errorCode != null && 22406 == errorCode.getValue())
                {
                    status = errorCode.getValue();
                } else if (errorCode != null && 405 == errorCode.getValue())
                {
                    status = 258;
                }

                ((LetterMsg) msg).notifyStatus(status, false, null);
                pendingMessages.remove(msg.getKey());

                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }

            @Override
            public void onProgress(int progress) {
                // Progress goes to the caller's callback first, then to each send listener with
                // type 265 under that list's lock.
                if (callback != null) {
                    callback.onProgress(progress);
                }
                synchronized (sendListeners) {
                    for (LetterSendListener listener : sendListeners) {
                        listener.onMsgProgress(msg, 265, progress);
                    }
                }
            }

            @Override
            public void onSuccess(Message message) {
                // msg must be a LetterMsg, as in onError. The message bus gets status 262 with the
                // letter's receiver, times and content before the letter's own observers are told
                // 262.
                LetterMsg letter = (LetterMsg) msg;
                AppMessageHub.getInstance().messageBus.onFullResult(1, letter.receiverId, letter.localTime, Long.valueOf(letter.sentTime), letter.localTime, letter.content, 262, null);
                List<LetterSendListener> statusListeners = letter.observers;
                if (statusListeners != null && statusListeners.size() != 0) {
                    synchronized (letter.observers) {
                        for (LetterSendListener listener : letter.observers) {
                            listener.onLetterStatus(letter, 262);
                        }
                    }
                }

                pendingMessages.remove(msg.getKey());
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
    }

    /**
     * Removes only the first equal non-null entry. The break ends the for-each right after
     * removal; continuing would throw ConcurrentModificationException.
     */
    public void removeListener(LetterEventListener listener) {
        synchronized (listeners) {
            for (LetterEventListener l : listeners) {
                if (l != null && l.equals(listener)) {
                    listeners.remove(l);
                    break;
                }
            }
        }
    }

}
