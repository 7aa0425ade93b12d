/*
 * Shows the same short try-later toast through the application context, so no activity is needed.
 */
package dialog.pick;

import android.widget.Toast;

import app.context.AppContext;
import app.toast.ToastUtils;
import app.chance.CommonUtils;

public final class ShowTryLaterToast implements Runnable {

    /**
     * Stateless, so one shared instance serves every post.
     */
    public static final ShowTryLaterToast instance = new ShowTryLaterToast();

    @Override
    public final void run() {
        ToastUtils.showTextToast(AppContext.application, CommonUtils.getStringResource("try_later"), Toast.LENGTH_SHORT);
    }
}
