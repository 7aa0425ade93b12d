/*
 * Shows toasts from a string resource or from text; each toast is built on the application context
 * and shown inside a try block. Below API 28 the static initialiser finds Toast's internal TN
 * object and its handler by reflection. wrapToastHandler then replaces that handler with a
 * SafeHandler that swallows exceptions thrown while the toast's messages are handled. From API 28
 * the toast is left as built. The show and showToast overloads only route to showResToast or
 * showTextToast.
 */
package app.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.ralviria.recordlib.service.util.LogHelper;

import app.context.AppContext;
import app.core.base.util.DensityUtil;

import java.lang.reflect.Field;

public class ToastUtils {

    public static int sdkInt;
    /**
     * Set by the static initialiser only below API 28, and left null if the reflective lookup
     * fails.
     */
    public static Field tnField = null;
    public static Field handlerField  = null;

    static {
        DensityUtil.initScale(12.0f);
        DensityUtil.initScale(8.0f);
    }

    static {
        sdkInt = Build.VERSION.SDK_INT;

        // 28 以下通过反射取得 Toast 内部的 Handler，以便替换为吞掉异常的 Handler
        if (sdkInt < 28) {
            try {
                tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (Exception ex) {
                LogHelper.d("ToastUtils", ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    public static class SafeHandler extends Handler {
        public Handler delegate;

        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (Exception e) {
            }
        }
    }


    public static void wrapToastHandler(Toast toast) throws Exception {
        if (sdkInt >= 28) {
            return;
        }
        // Needs the fields found by the static initialiser; if they are null this throws, and the
        // caller's catch then skips showing the toast.
        Object tn = tnField.get(toast);
        Handler handler = (Handler) handlerField.get(tn);
        handlerField.set(tn, new SafeHandler(handler));
    }

    public static void showResToast(final Context context, final @StringRes  int resId, final int duration) {
        try {
            Context appContext = context.getApplicationContext();
            // The text is resolved through AppContext.application, not the context passed in.
            String msg = AppContext.application.getString(resId);
            Toast toast = Toast.makeText(appContext, "", duration);
            toast.setText(msg);
            wrapToastHandler(toast);
            toast.show();
        } catch (Exception e) {
            LogHelper.d("ToastUtils", e.getMessage());
            e.printStackTrace();
        }
    }

    public static void showTextToast(final Context context, final CharSequence msg, final int duration) {
        try {
            // Unlike showResToast, failures here are dropped without logging.
            Context appContext = context.getApplicationContext();
            Toast toast = Toast.makeText(appContext, "", duration);
            toast.setText(msg);
            wrapToastHandler(toast);
            toast.show();
        } catch (Exception ignored) {
        }
    }

    public static void show(Context context, @StringRes int resId, int duration) {
        showResToast(context, resId, duration);
    }

    public static void show(Context context, CharSequence msg, int duration) {
        showTextToast(context, msg, duration);
    }

    public static void showToast(Context context, @StringRes int resId, int duration) {
        showResToast(context, resId, duration);
    }

    public static void showToast(Context context, CharSequence msg, int duration) {
        showTextToast(context, msg, duration);
    }
}
