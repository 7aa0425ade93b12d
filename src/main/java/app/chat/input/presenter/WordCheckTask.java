/*
 * Runnable that checks a message's words asynchronously and then sends it. run starts
 * WordChecker.checkAsync on the word and sentence. The result callback wraps the word, the check
 * outcome and the optional mention into a ChatTextMessage for the live state's sender.
 */
package app.chat.input.presenter;

import androidx.core.util.Consumer;

import com.torrovex.video.chat.wordcheck.WordChecker;

import app.chat.keypair.KeyPair;
import app.chat.send.ChatTextMessage;
import chat.message.sender.MessageSender;

public class WordCheckTask implements Runnable {
    public final MessageInputPresenter presenter;
    public final String word;
    public final String sentence;
    public final KeyPair mention;

    public WordCheckTask(MessageInputPresenter presenter, String input, String sentence, KeyPair mention) {
        this.presenter = presenter;
        this.word = input;
        this.sentence = sentence;
        this.mention = mention;
    }

    @Override
    public void run() {
        WordChecker.getInstance().checkAsync(word, sentence, true, new WordChecker.ResultCallback() {
            @Override
            public void onResult(boolean out) {
                // The sender is looked up when the result arrives, not at construction, and the
                // message is dropped if it is null.
                MessageSender sender = presenter.presenter.getLiveState();
                if (sender != null) {
                    // The boolean from the check goes into the message itself, so the message is
                    // sent whichever way the check comes out.
                    sender.sendTextMessage(new ChatTextMessage(word, out, mention), new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) {}
                    });
                }
            }
        });
    }
}
