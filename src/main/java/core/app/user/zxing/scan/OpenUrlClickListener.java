package core.app.user.zxing.scan;

import android.content.DialogInterface;

import com.app.common.router.RouterFrom;
import com.app.user.lib_zxing.activity.QRCodeActivity;

import app.router.Router;

/**
 * "Open" in the dialog that shows a scanned link: opens the link and closes the scanner.
 */
public class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final QRCodeActivity activity;
    public final String url;

    public OpenUrlClickListener(QRCodeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Router.InstanceHolder.instance.routeUrl(activity, url, RouterFrom.Default);
        activity.finishWithTransition();
    }
}
