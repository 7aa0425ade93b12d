/*
 * Click handler that forwards a confirm tap to the photo dialog's ActionCallback by calling
 * onFourth, and does nothing when that callback is null.
 */
package letter.gallery.adapter;

import android.view.View;

import app.letter.gallery.photo.PhotoSelectListener;
import app.letter.view.callback.ActionCallback;
import com.app.letter.Gallery.adapter.PhotoSelectAdapter;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PhotoSelectAdapter adapter;

    public ConfirmClickListener(PhotoSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Casts adapter.listener to PhotoSelectListener, so the adapter must carry that
        // implementation.
        ActionCallback callback = ((PhotoSelectListener) adapter.listener).dialog.dialogListener;
        if (callback != null) {
            callback.onFourth();
        }
    }
}
