/*
 * Shows the gift send failure toast when run, but only if it was built with showFailure true and
 * an application context is available.
 */
package app.gift.panel.task;

import android.content.Context;

import com.app.livesdk.R;

import app.context.AppContext;
import app.chat.room.ToastHelper;

public class SendFailureToastRunnable
        implements Runnable {

    public final boolean showFailure;

    public SendFailureToastRunnable(boolean showFailure) {
        this.showFailure = showFailure;
    }

    @Override
    public void run() {
        final Context context = AppContext.getContext();
        if (showFailure && context != null) {
            // The message comes from the chat_gift_send_failure string, and 1000 is passed as the
            // toast's duration argument.
            ToastHelper.show(
                    context,
                    context.getResources().getString(R.string.chat_gift_send_failure),
                    1000);
        }
    }
}
