package app.main.live.dialog.listener;

import android.webkit.WebViewClient;

import com.app.live.activity.dialog.PolicyInfoDialog;

/**
 * Keeps the policy page and the pages it links to inside the dialog's web view.
 */
public class PolicyWebViewClient extends WebViewClient {

    public final PolicyInfoDialog dialog;

    public PolicyWebViewClient(PolicyInfoDialog dialog) {
        this.dialog = dialog;
    }
}
