/*
 * Image-load callback that puts the loaded bitmap into the picture fragment's photo view; failures
 * are ignored and leave the view unchanged.
 */
package app.letter.view.gallery.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.app.letter.view.gallery.LetterPictureFragment;
import com.app.live.utils.ImageUtils;

import app.feedback.ping.ImageLoadError;

public class PictureLoadListener implements ImageUtils.ImageLoadCallback {
    private final LetterPictureFragment fragment;

    public PictureLoadListener(LetterPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String uri, View view, Bitmap bitmap) {
        fragment.photoView.setImageBitmap(bitmap);
    }

    @Override
    public void onFailure(String uri, View view, ImageLoadError error) {

    }
}
