/*
 * Gesture callback for the gallery gesture view that stores the gallery activity in a private
 * final field and declares no methods.
 */
package app.letter.view.gallery.listener;

import com.app.letter.view.gallery.LetterGalleryActivity;
import com.app.letter.view.gallery.view.LetterGestureView;

public class GalleryGestureCallback implements LetterGestureView.GestureCallback {
    private final LetterGalleryActivity activity;

    public GalleryGestureCallback(LetterGalleryActivity activity) {
        this.activity = activity;
    }
}
