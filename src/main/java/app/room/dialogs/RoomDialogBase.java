/*
 * Abstract room fragment base for dialogs. Subclasses supply the web dialog and payment entry
 * points. Each lifecycle callback below is handed to RoomLifecycleHelper with this fragment, so
 * the helper sees every event the fragment gets.
 */
package app.room.dialogs;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;

import com.app.audio.webview.CommonWebViewDialog;

import app.room.lifecycle.RoomLifecycleHelper;
import app.room.lifecycle.RoomLifecycleListener;
import app.room.view.RoomBaseFragment;

public abstract class RoomDialogBase extends RoomBaseFragment implements RoomLifecycleListener {

    /**
     * Returns the shown dialog; the consumer receives a Boolean result from it.
     */
    public abstract CommonWebViewDialog showWebDialog(final int i, final Consumer<Boolean> consumer);

    /**
     * The return type is Object, so callers must know the concrete type a subclass returns before
     * they use it.
     */
    public abstract Object showPayment(final int uid, final String reason, final Consumer<Boolean> callback);

    @Override
    public void onRelease() {
        // Passes this instance to the helper so the helper can act on this fragment's own state.
        RoomLifecycleHelper.dispatchCreate(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three request values are passed on unchanged, and no filtering by request code
        // happens here.
        RoomLifecycleHelper.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        RoomLifecycleHelper.dispatchConfigurationChanged(this, newConfig);
    }
}
