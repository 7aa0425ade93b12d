/*
 * Gesture listener for the gallery gesture view that stores the gallery activity in a private
 * final field and declares no methods.
 */
package app.letter.view.gallery.listener;

import com.app.letter.view.gallery.LetterGalleryActivity;
import com.app.letter.view.gallery.view.LetterGestureView;

public class GalleryGestureListener implements LetterGestureView.GestureListener {
    private final LetterGalleryActivity activity;

    public GalleryGestureListener(LetterGalleryActivity activity) {
        this.activity = activity;
    }
}
