/*
 * Reports a popup dialog's cancellation to the given result callback. It passes result code 1
 * together with the holder that was supplied at construction, and does nothing else.
 */
package dialog.pick;

import feed.ResultCallback;
import app.dialog.core.PopupDialog;

import com.app.user.dialog.DialogSdkUtil;

public final class ActionClickListener implements PopupDialog.OnCancelListener {

    public final DialogSdkUtil.DialogSdkHolder info;
    public final ResultCallback handler;

    public ActionClickListener(ResultCallback handler, DialogSdkUtil.DialogSdkHolder info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public final void onCancel(PopupDialog dialog) {
        handler.onResult(1, info);
    }
}
