/*
 * A Runnable that clears the fragment's main handler queue; passing null as the token removes
 * every pending callback and message, not just one.
 */
package app.audio.room.live;

import com.app.audio.room.LiveAudioPlayerFragment;

public class HandlerClearTask implements Runnable {
    public final LiveAudioPlayerFragment fragment;

    public HandlerClearTask(LiveAudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.mainHandler.removeCallbacksAndMessages(null);
    }
}
