/*
 * Task that, when run, asks the message list presenter singleton to refresh its view. The
 * dispatcher argument is not stored.
 */
package app.letter.chat;

import app.msg.ui.MessageListPresenter;

public class SyncRunnable implements Runnable {
        public SyncRunnable(LetterDispatcher dispatcher) {
        }

        @Override
        public void run() {
            MessageListPresenter.SingletonHolder.INSTANCE.refreshView();
        }
    }
