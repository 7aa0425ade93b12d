/*
 * Result hook for doSend's FamilyReadyRequest. On type 1 it stores result, which must be a Long,
 * as the dispatcher's interval in seconds and stamps lastSendTime, which restarts canRefresh's
 * wait.
 */
package app.letter.chat;

import feed.ResultCallback;

public class DispatcherCallback implements ResultCallback {
    public final LetterDispatcher dispatcher;

    public DispatcherCallback(LetterDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override public void onResult(int type, Object result) {
        if (type == 1) {
            dispatcher.intervalSeconds = (Long) result;
            dispatcher.lastSendTime = System.currentTimeMillis();
        }
    }
}
