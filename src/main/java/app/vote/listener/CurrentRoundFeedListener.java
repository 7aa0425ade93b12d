/*
 * Holds the current-round fragment as a MultiFeedAdapter.ExpandListener; the class declares no
 * callback methods of its own, only the stored reference.
 */
package app.vote.listener;

import com.app.audio.room.vote.adapter.MultiFeedAdapter;
import com.app.audio.room.vote.view.VoteCurrentRoundFragment;

/**
 * Current Round feed 监听器。
 *
 * <p>
 * 该监听器当前仅持有 Fragment 引用，没有实现额外的回调逻辑。
 * </p>
 */
public class CurrentRoundFeedListener implements MultiFeedAdapter.ExpandListener {

    public final VoteCurrentRoundFragment feedFragment;

    public CurrentRoundFeedListener(VoteCurrentRoundFragment feedFragment) {
        this.feedFragment = feedFragment;
    }
}
