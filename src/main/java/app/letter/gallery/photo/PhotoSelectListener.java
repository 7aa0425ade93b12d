/*
 * Photo-selection listener for the photo adapter that keeps the dialog passed to its constructor
 * in a public final field; it declares no methods of its own.
 */
package app.letter.gallery.photo;

import com.app.letter.Gallery.adapter.PhotoSelectAdapter;
import com.app.letter.view.ui.LetterSelectPhotoDialog;

public class PhotoSelectListener implements PhotoSelectAdapter.OnPhotoSelectListener {
    public final LetterSelectPhotoDialog dialog;

    public PhotoSelectListener(LetterSelectPhotoDialog dialog) {
        this.dialog = dialog;
    }
}
