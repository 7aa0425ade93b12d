/*
 * Stores the level-upgrade progress pair from an experience request on the room share presenter,
 * which ShareFansCallback later checks before requesting more.
 */
package app.room.share;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

public class ProgressPairConsumer implements Consumer<Pair<Integer, Integer>> {

    public final RoomSharePresenter presenter;

    public ProgressPairConsumer(RoomSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Pair<Integer, Integer> progress) {
        // Replaces the whole pair; the previous value is not merged.
        presenter.upgradeProgress = progress;
    }
}
