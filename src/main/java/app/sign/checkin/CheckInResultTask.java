/*
 * Handles a check-in result on the dialog's handler. A code of 1 with SignInResult data records
 * the check-in date and dismisses the dialog. It then either shows the repeat toast or opens a
 * result dialog. Any other outcome shows the repeat toast.
 */
package app.sign.checkin;

import android.content.Context;
import android.widget.Toast;

import com.app.dialog.LMDialogProxy;
import com.app.livesdk.R;
import com.app.search.db.RecordManager;
import com.app.sign.LMDailyCheckInResultDialog;
import com.app.sign.LMLMDailyCheckInDialog;

import app.toast.ToastUtils;
import app.checkin.model.SignInResult;

public final class CheckInResultTask implements Runnable {
    private final LMLMDailyCheckInDialog dialog;
    private final int code;
    private final Object data;

    public CheckInResultTask(LMLMDailyCheckInDialog dialog, int code, Object data) {
        this.dialog = dialog;
        this.code = code;
        this.data = data;
    }

    @Override
    public final void run() {
        LMDialogProxy proxy = dialog;
        if (this.code == 1 && this.data instanceof SignInResult) {
            SignInResult result = (SignInResult) this.data;
            if (result != null) {
                // The check-in date is recorded before the dialog is dismissed and before any
                // follow-up UI appears.
                RecordManager.recordCheckInDate();
                proxy.dismiss();
                // A result marked repeated gets only a short toast instead of the result dialog.
                if (result.repeated) {
                    ToastUtils.show(proxy.context, R.string.check_in_repeat, Toast.LENGTH_SHORT);
                } else {
                    Context context = proxy.context;
                    LMDailyCheckInResultDialog resultDialog = new LMDailyCheckInResultDialog(context);
                    // The result is assigned before show(), so the dialog has it when it appears.
                    resultDialog.checkInResult = result;
                    resultDialog.show();
                }
            }
        } else {
            // Any code other than 1, or data that is not a SignInResult, shows the same
            // check_in_repeat toast as the repeated case.
            ToastUtils.show(proxy.context, R.string.check_in_repeat, Toast.LENGTH_SHORT);
        }
    }
}
