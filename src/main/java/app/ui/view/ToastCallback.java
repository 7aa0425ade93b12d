/*
 * Wraps each request result, with its status and the stored context, in a ToastTask and hands it
 * to ThreadUtils.post.
 */
package app.ui.view;

import android.content.Context;

import feed.ResultCallback;
import app.thread.ThreadUtils;

public class ToastCallback implements ResultCallback {
    public final Context context;

    public ToastCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(int status, Object results) {
        ThreadUtils.post(new ToastTask(status, results, this.context));
    }
}
