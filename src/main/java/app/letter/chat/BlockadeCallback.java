/*
 * Handles the result of a block request started from a BlockadeDialog. It moves the reaction onto
 * the dialog's main-thread handler and skips it once the dialog's context is gone.
 */
package app.letter.chat;

import android.widget.Toast;

import com.app.livesdk.R;

import feed.ResultCallback;
import app.toast.ToastUtils;

public class BlockadeCallback implements ResultCallback {

    public final BlockadeDialog owner;

    public BlockadeCallback(BlockadeDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onResult(int code, Object data) {
        // Only code 1 counts as success; every other code shows the failure toast.
        if (code == 1) {
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if(!BlockadeDialog.isContextAlive(owner.context))
                        return;
                    // With no listener the success path does nothing at all: no dismissal, no
                    // toast and no report.
                    if (owner.listener != null) {
                        owner.dismissDialog();
                        ToastUtils.showResToast(owner.context, R.string.added_block, Toast.LENGTH_SHORT);
                        owner.listener.onBlockSuccess();
                        // A dialog of type 3 reports source 6; other types report the source given
                        // to the dialog.
                        BlockadeDialog.reportBlockEvent(owner.dialogType == 3 ? 6 : owner.source, 0, 2);
                    }
                }
            });
        } else {
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if(!BlockadeDialog.isContextAlive(owner.context))
                        return;
                    owner.dismissDialog();
                    ToastUtils.showResToast(owner.context, R.string.added_block_failed, Toast.LENGTH_SHORT);
                }
            });
        }
    }
}
