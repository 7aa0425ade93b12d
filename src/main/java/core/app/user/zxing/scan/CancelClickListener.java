package core.app.user.zxing.scan;

import android.content.DialogInterface;

import com.app.user.lib_zxing.activity.QRCodeActivity;

/**
 * "Cancel" in the dialog that shows a scanned link: the link is dropped and scanning goes on.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final QRCodeActivity activity;

    public CancelClickListener(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.scanEnabled = true;
        if (activity.captureFragment != null) {
            activity.captureFragment.stopDecoding();
        }
    }
}
