/*
 * Runnable that hides the stop control on the video fragment's player container when run.
 */
package app.letter.view.gallery.listener;

import com.app.letter.view.gallery.LetterVideoFragment;

public class VideoStopRunnable implements Runnable {
    private final LetterVideoFragment fragment;

    public VideoStopRunnable(LetterVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.playerContainer.setStopVisible(false);
    }
}
