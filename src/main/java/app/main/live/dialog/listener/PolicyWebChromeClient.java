package app.main.live.dialog.listener;

import android.webkit.WebChromeClient;

import com.app.live.activity.dialog.PolicyInfoDialog;

/**
 * Chrome client of the policy dialog's web view, so the page's scripts get the platform's
 * dialogs and progress.
 */
public class PolicyWebChromeClient extends WebChromeClient {

    public final PolicyInfoDialog dialog;

    public PolicyWebChromeClient(PolicyInfoDialog dialog) {
        this.dialog = dialog;
    }
}
