/*
 * Shows a short try-later toast, using the held activity both as the toast context and for the
 * string lookup. ImagePickClick posts it when no capture intent can be built.
 */
package dialog.pick;

import android.app.Activity;
import android.widget.Toast;

import com.app.livesdk.R;

import app.toast.ToastUtils;

public final class ShowTryLaterRunnable implements Runnable {

    public final Activity activity;

    public ShowTryLaterRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtils.showTextToast(activity, activity.getString(R.string.try_later), Toast.LENGTH_SHORT);
    }
}
