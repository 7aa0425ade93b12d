/*
 * Runnable that shows a short toast with the network-error string, using the application context.
 */
package app.video.notice;

import android.widget.Toast;

import com.app.chatcommon.R;
import com.app.shortvideo.presenter.VidInfo;

import app.toast.ToastUtils;
import app.context.AppContext;

public class NetworkErrorToast implements Runnable {
    public NetworkErrorToast(VidInfo params) {}

    @Override
    public void run() {
        ToastUtils.showResToast(AppContext.application, R.string.message_for_network_error, Toast.LENGTH_SHORT);
    }
}
