package app.audio.room.music.beam;

import com.app.audio.room.core.module.music.LiveLocalMusicFragment;

/**
 * The fragment argument is not kept, and run has no effect.
 */
public class EmptyMusicRunnable implements Runnable {
    public EmptyMusicRunnable(LiveLocalMusicFragment fragment) {

    }

    @Override
    public void run() {
    }
}
