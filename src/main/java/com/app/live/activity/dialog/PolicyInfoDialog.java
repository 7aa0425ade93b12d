/*
 * Shows a policy page in a WebView with agree and disagree buttons; neither the back key nor an
 * outside touch can close it. onCreate applies optional button labels and sizes the window. It
 * then attaches a JavaScript bridge when the context is an Activity, installs the web and chrome
 * clients, and loads the given URL or a default protocol page. Agree disables both buttons and
 * sends an upload request for the show id through AgreeUploadCallback. Disagree opens a
 * confirmation dialog that cannot be cancelled. Opening, agreeing and disagreeing each call
 * trackAuthorize, with act codes 3, 1 and 2.
 */
package com.app.live.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.audio.webview.js.JSType;
import com.app.common.webview.LiveWebView;
import com.app.search.db.RecordManager;
import com.nujoom.live.R;

import app.ui.dialog.MemoryDialog;
import app.ui.dialog.AlertDialogCompat;
import app.feedback.ping.NetDiagUtils;
import app.feedback.ping.ServerUrls;
import app.main.live.dialog.listener.AgreeUploadCallback;
import app.main.live.dialog.listener.DisagreeDismissListener;
import app.main.live.dialog.listener.DisagreeOkListener;
import app.main.live.dialog.listener.PolicyWebChromeClient;
import app.main.live.dialog.listener.PolicyWebViewClient;
import app.cache.ContentBuilder;
import app.cache.task.EventTracker;
import app.core.base.util.DensityUtil;
import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;
import app.web.js.WebJsBridge;

public class PolicyInfoDialog extends MemoryDialog implements View.OnClickListener {
    /**
     * Built once when the class loads, from the server base URL plus area and language query
     * parameters. It is used when no URL was passed in.
     */
    public static final String PROTOCOL_URL = ServerUrls.getBaseUrl() + "/protocol/updatedialog.html?" + NetDiagUtils.buildAreaLangParams();

    public TextView agreeView;
    public TextView disagreeView;
    public LiveWebView webView;
    public Context context;
    public String url;
    public String showId;
    public String disagreeText;
    public String agreeText;

    public WebJsBridge jsBridge;
    public AlertDialogCompat confirmDialog;

    public Handler handler = new Handler(Looper.getMainLooper());

    public PolicyInfoDialog(@NonNull Context context, String url, String showId, String disagreeText, String agreeText) {
        super(context, R.style.christmasResultDialog);
        this.context = context;
        this.url = url;
        this.showId = showId;
        this.disagreeText = disagreeText;
        this.agreeText = agreeText;
    }

    /**
     * Only moves back through the WebView history and never calls super, so the back key never
     * closes this dialog. With no history it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.agree_tv) {
            // Both buttons are disabled before the upload, so repeated taps cannot send duplicate
            // requests. Nothing in this class enables them again.
            agreeView.setEnabled(false);
            disagreeView.setEnabled(false);
            RecordManager.sendUploadRequest(showId, new AgreeUploadCallback(this));
            trackAuthorize(showId, 1);
        } else if (id == R.id.disagree_tv) {
            // A new confirmation is built only when none exists or the last one is no longer
            // showing, so confirmations never stack. The tracking calls below still run on every
            // tap.
            if (confirmDialog == null || !confirmDialog.isShowing()) {
                AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(context);
                builder.setMessage(R.string.policy_tips_dialog_content);
                builder.setPositiveButton(R.string.ok, new DisagreeOkListener(this));
                confirmDialog = builder.create();
                confirmDialog.setCancelable(false);
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setOnDismissListener(new DisagreeDismissListener(this));
                confirmDialog.show();
            }

            trackAuthorize(showId, 2);
            // Reports the disagree tap with the loaded page URL and the current user id; the
            // numeric arguments are passed as they stand.
            app.letter.message.AppUtils.trackFbPopWindow(2, 5,
                    3, url, UserAccountManager.instance.getUserId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_policy_info);
        agreeView = findViewById(R.id.agree_tv);
        disagreeView = findViewById(R.id.disagree_tv);
        webView = findViewById(R.id.web_view);
        if (!TextUtils.isEmpty(disagreeText)) {
            disagreeView.setText(disagreeText);
        }

        if (!TextUtils.isEmpty(agreeText)) {
            agreeView.setText(agreeText);
        }

        agreeView.setOnClickListener(this);
        disagreeView.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.x = 0;
            lp.y = 0;
            lp.width = DensityUtil.dpToPx(288.0F);
            lp.height = DensityUtil.dpToPx(300.0F);
            window.setAttributes(lp);
        }

        webView.requestFocus();
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The bridge is created only for an Activity context and is exposed to page scripts under
        // the name "android". It is built from getOwnerActivity() rather than the stored context,
        // and jsBridge stays null for any other context.
        if (context instanceof Activity) {
            jsBridge = AppUtils.createJsInterface(getOwnerActivity(), JSType.Common, null, null);
            webView.addJavascriptInterface(jsBridge, "android");
        }

        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.setWebChromeClient(new PolicyWebChromeClient(this));
        // A null or empty URL is replaced by PROTOCOL_URL. The field itself is overwritten, so
        // later reads of url, such as the disagree tracking, see the default.
        if (TextUtils.isEmpty(url)) {
            url = PROTOCOL_URL;
        }

        webView.loadUrl(url);
        trackAuthorize(showId, 3);
    }

    /**
     * Builds an "lm_authorize" event; a null show id is stored as an empty string, and the action
     * code goes under "act".
     */
    public static void trackAuthorize(String showId, int act) {
        final ContentBuilder builder
                = EventTracker.createDefault("lm_authorize");
        builder.putString("showid", showId == null ? "" : showId);
        builder.values.put("act", Integer.valueOf(act));
    }
}
