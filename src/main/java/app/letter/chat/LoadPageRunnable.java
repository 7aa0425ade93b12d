/*
 * Task that, when run, removes the chat named by the given string from the message list presenter
 * singleton. The dispatcher argument is not stored.
 */
package app.letter.chat;

import app.msg.ui.MessageListPresenter;

public class LoadPageRunnable implements Runnable {
        public final String text;

        public LoadPageRunnable(LetterDispatcher dispatcher, String run) {
            text = run;
        }

        @Override
        public void run() {
            MessageListPresenter.SingletonHolder.INSTANCE.removeChat(text);
        }
    }
