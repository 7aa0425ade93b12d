/*
 * Abstract room presenter that receives RTC callbacks, ignoring connection, video-size, resume and
 * progress events unless a subclass overrides them.
 */
package app.room.beam.player;

import app.room.presenter.RoomPresenter;
import app.player.callback.RtcEventListener;

public abstract class BeamPlayerBase extends RoomPresenter implements RtcEventListener {

    @Override
    public void onConnected() {

    }

    @Override
    public void onVideoSize(int width, int height) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onProgress(long i, long j) {

    }
}
