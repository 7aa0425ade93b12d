/*
 * Runnable that shows one toast chosen from a result status and its payload.
 */
package app.ui.view;

import android.content.Context;
import android.widget.Toast;

import com.app.livesdk.R;

import app.toast.ToastUtils;

public final class ToastTask implements Runnable {
    public final int type;
    public final Object payload;
    public final Context context;

    @Override
    public final void run() {
        int taskType = type;
        Object taskPayload = payload;
        Context ctx = context;

        // Status 1 with an Integer payload shows the repeat-content text for 50001 and the success
        // text for any other value. Status 1 with a non-Integer payload shows nothing, and every
        // other status shows the save-failure text.
        if (taskType == 1) {
            if (taskPayload instanceof Integer) {
                if (((Integer) taskPayload).intValue() == 50001) {
                    ToastUtils.showTextToast(ctx, ctx.getString(R.string.block_repeat_content), Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showTextToast(ctx, ctx.getString(R.string.block_success), Toast.LENGTH_SHORT);
                }
            }
        } else {
            ToastUtils.showTextToast(ctx, ctx.getString(R.string.save_failure), Toast.LENGTH_SHORT);
        }
    }

    public ToastTask(int type, Object obj, Context context) {
        this.type = type;
        this.payload = obj;
        this.context = context;
    }
}
