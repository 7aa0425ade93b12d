package app.vote.listener;

import com.app.audio.room.vote.view.DividerItemDecoration;
import com.app.audio.room.vote.view.VoteCurrentRoundFragment;

/**
 * Current Round 分割线数据提供器。
 *
 * <p>
 * 这里只保留一个持有 Fragment 引用的空实现，
 * 供构建 {@link DividerItemDecoration} 使用。
 * </p>
 */
public class CurrentRoundDividerListener implements DividerItemDecoration.DataProvider {

    public final VoteCurrentRoundFragment roundFragment;

    /**
     * Only stores the fragment reference; nothing else is implemented in this class.
     */
    public CurrentRoundDividerListener(VoteCurrentRoundFragment roundFragment) {
        this.roundFragment = roundFragment;
    }
}
