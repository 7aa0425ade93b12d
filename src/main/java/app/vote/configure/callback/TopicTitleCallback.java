package app.vote.configure.callback;

import app.vote.callback.VoteEventListener;
import com.app.audio.room.vote.configuration.view.TopicTitleLayout;

/**
 * Listener that holds a reference to its {@link TopicTitleLayout}.
 */
public class TopicTitleCallback implements VoteEventListener {
    public final TopicTitleLayout layout;

    public TopicTitleCallback(TopicTitleLayout layout) {
        // The layout reference is stored as given; null is not rejected.
        this.layout = layout;
    }
}
