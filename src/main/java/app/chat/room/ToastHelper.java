/*
 * Shows one shared toast. Each call cancels any pending hide, reuses the existing Toast by
 * changing its text or builds a new one, and schedules hideToastTask after showTime milliseconds.
 * That task cancels the toast and clears the field, so the next call builds a fresh one. Calls for
 * a destroyed or finishing activity are ignored.
 */
package app.chat.room;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import app.toast.ToastUtils;

import java.lang.reflect.Field;

public class ToastHelper {
    public static Toast toast = null;
    /**
     * Created when the class loads, so it posts to the looper of whichever thread first loads the
     * class.
     */
    public static Handler handler = new Handler();
    public static Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            if (ToastHelper.toast != null) {
                ToastHelper.toast.cancel();
                ToastHelper.toast = null;
            }

        }
    };

    public static void show(Context context, String toastMessage, int showTime) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        handler.removeCallbacks(hideToastTask);
        if (toast != null) {
            toast.setText(toastMessage);
        } else {
            Field tnField = ToastUtils.tnField;

            // Built with the application context and LENGTH_LONG; the delayed hide can end it
            // sooner than that length.
            Toast newToast = Toast.makeText(context.getApplicationContext(), toastMessage, Toast.LENGTH_LONG);

            try {
                ToastUtils.wrapToastHandler(newToast);
            } catch (Exception e) {
            }
            toast = newToast;
        }

        handler.postDelayed(hideToastTask, (long) showTime);

        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
