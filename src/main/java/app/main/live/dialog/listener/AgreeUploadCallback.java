package app.main.live.dialog.listener;

import com.app.live.activity.dialog.PolicyInfoDialog;

import feed.ResultCallback;

/**
 * Answer to the upload of the user's agreement. On success (code 1) the policy dialog closes;
 * otherwise its buttons are enabled again so the user can retry. Runs on the dialog's handler.
 */
public class AgreeUploadCallback implements ResultCallback {

    public final PolicyInfoDialog dialog;

    public AgreeUploadCallback(PolicyInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final int code, Object obj) {
        dialog.handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.agreeView.setEnabled(true);
                    dialog.disagreeView.setEnabled(true);
                }
            }
        });
    }
}
