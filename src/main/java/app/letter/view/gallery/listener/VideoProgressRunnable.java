/*
 * Runnable that shows or hides the video fragment's loading progress view, depending on the flag
 * fixed at construction. It makes no change while that view reference is null.
 */
package app.letter.view.gallery.listener;

import android.view.View;

import com.app.letter.view.gallery.LetterVideoFragment;

public class VideoProgressRunnable implements Runnable {
    private final LetterVideoFragment fragment;
    private final boolean visible;

    public VideoProgressRunnable(LetterVideoFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (fragment.loadingProgress != null) {
            if (visible) {
                fragment.loadingProgress.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden view takes up no layout space.
                fragment.loadingProgress.setVisibility(View.GONE);
            }
        }
    }
}
