/*
 * Both error callbacks take the same path. Under the lock of the dispatcher's pendingMessages,
 * each reads the letter's cancelled flag and removes its entry. Unless the letter was cancelled,
 * each then sets its status to 261 and reports failure to the IM callback.
 */
package app.letter.chat;

import com.app.letter.message.rong.BaseMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.shortvideo.presenter.NormalVidInfo;
import com.app.shortvideo.presenter.VidInfo;
import com.live.imutil.IMManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class SendCallback implements VidInfo.ErrorListener {
    public final LetterDispatcher dispatcher;
    public final BaseMsg msg;
    public final IMManager.IMCallback callback;

    public SendCallback(final LetterDispatcher dispatcher, final BaseMsg msg, NormalVidInfo vidInfo, Conversation.ConversationType mConversationType, String mTargetId, MessageContent mMessageContent, String pushContent, String pushData, final IMManager.IMCallback callback) {
        this.dispatcher = dispatcher;
        this.msg = msg;
        this.callback = callback;
    }

    @Override public void onError(VidInfo.ErrorCode args) {
        args.toString();

        boolean cancelled;
        // Reading the flag and removing the entry in one block makes them a single step for any
        // other code that locks this map.
        synchronized (dispatcher.pendingMessages) {
            cancelled = msg.isCancelled.get();
            dispatcher.pendingMessages.remove(msg.getKey());
        }

        // A cancelled letter is dropped silently, with no status change and no callback.
        if (!cancelled) {
            ((LetterMsg) msg).notifyStatus(261, false, null);
            if (callback != null) {
                callback.onError(null, RongIMClient.ErrorCode.UNKNOWN);
            }
        }
    }

    @Override public void onErrorMessage(String args) {
        boolean cancelled;
        synchronized (dispatcher.pendingMessages) {
            cancelled = msg.isCancelled.get();
            dispatcher.pendingMessages.remove(msg.getKey());
        }

        if (!cancelled) {
            ((LetterMsg) msg).notifyStatus(261, false, null);
            if (callback != null) {
                // Unlike onError, which passes ErrorCode.UNKNOWN, this reports a null error code,
                // so the callback must handle null.
                callback.onError(null, null);
            }
        }
    }
}
