/*
 * Replaces MessageInputPresenter.mentionPair with each pair it receives, overwriting the (0, 1)
 * default.
 */
package app.chat.input.presenter;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

/**
 * Stores the received pair on the presenter.
 */
public class InputMentionConsumer implements Consumer<Pair<Integer, Integer>> {
    public final MessageInputPresenter presenter;

    public InputMentionConsumer(MessageInputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Pair<Integer, Integer> integerIntegerPair) {
        // Stores the reference as given, so a null pair is stored as well.
        presenter.mentionPair = integerIntegerPair;
    }
}
