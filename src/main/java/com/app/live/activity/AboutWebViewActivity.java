/*
 * Shows one of several server-hosted policy pages in a LiveWebView, chosen by an integer passed in
 * the intent. launch stores the page type in the "WEB_TYPE" extra, and onCreate reads it back.
 * onCreate then builds the URL from the server base URL, a per-page path and the area/language
 * query, and sets the matching title on the left header text. The centre and right header texts
 * are hidden, and the left header area acts as a back button. onPause and onResume pass the same
 * lifecycle calls on to the web view.
 */
package com.app.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.feedback.ping.NetDiagUtils;
import app.feedback.ping.ServerUrls;
import com.app.common.webview.LiveWebView;
import com.nujoom.live.R;

import java.lang.reflect.Method;

public class AboutWebViewActivity extends BaseActivity {

    public TextView titleLeftView;
    public LiveWebView webView;

    /**
     * Works from any Context; when the context is not an Activity, FLAG_ACTIVITY_NEW_TASK is
     * added, because Android needs a new task to start an activity from a non-activity context.
     */
    public static void launch(Context context, int webType) {
        Intent it = new Intent(context, AboutWebViewActivity.class);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        it.putExtra("WEB_TYPE", webType);
        context.startActivity(it);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the back handling so that closing uses the slide-left-in and
        // slide-right-out pair instead of the default transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about_webview);
        webView = (LiveWebView) findViewById(R.id.webView1);
        findViewById(com.facebook.R.id.title);
        View headerLeftAreaView = findViewById(R.id.left_area);
        headerLeftAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed rather than finish, so a header tap gets the same
                // slide animation as the system back key.
                onBackPressed();
            }
        });
        titleLeftView = (TextView) findViewById(R.id.title_left);
        titleLeftView.setVisibility(View.VISIBLE);
        TextView titleCenterView = (TextView) findViewById(R.id.title_text);
        titleCenterView.setVisibility(View.GONE);
        TextView titleRightView = (TextView) findViewById(R.id.title_right);
        titleRightView.setVisibility(View.GONE);

        // Falls back to -1 when the extra is missing. That value, and any value not listed below,
        // reaches the default branch, so no page is loaded and the title keeps its layout text.
        int webType = getIntent().getIntExtra("WEB_TYPE", -1);
        // Each case joins the base URL, a page path, "?" and the area/language parameters. For
        // example, type 3 loads <base>/protocol/dist/privacy.html?<params> and shows the privacy
        // title.
        switch (webType) {
            case 2:
                webView.loadUrl("" + ServerUrls.getBaseUrl() + "/protocol/eula.html?" + NetDiagUtils.buildAreaLangParams());
                titleLeftView.setText(R.string.text_eula);
                break;
            case 5:
                webView.loadUrl("" + ServerUrls.getBaseUrl() + "/protocol/general_contest_rules.html?" + NetDiagUtils.buildAreaLangParams());
                titleLeftView.setText(R.string.general_contest_rule_new);
                break;
            case 4:
                webView.loadUrl("" + ServerUrls.getBaseUrl() + "/protocol/dist/community_policy.html?" + NetDiagUtils.buildAreaLangParams());
                titleLeftView.setText(R.string.community_policy_new);
                break;
            case 3:
                webView.loadUrl("" + ServerUrls.getBaseUrl() + "/protocol/dist/privacy.html?" + NetDiagUtils.buildAreaLangParams());
                titleLeftView.setText(R.string.text_privacy_new);
                break;
            case 6:
                webView.loadUrl("" + ServerUrls.getBaseUrl() + "/protocol/violationpolicy.html?" + NetDiagUtils.buildAreaLangParams());
                titleLeftView.setText(R.string.broadcaster_violation_policy_new);
                break;
            case 8:
                webView.loadUrl("" + ServerUrls.getBaseUrl() + "/protocol/dist/cookie.html?" + NetDiagUtils.buildAreaLangParams());
                titleLeftView.setText(R.string.about_us_item_advocate_new);
                break;
            case 1:
                webView.loadUrl("" + ServerUrls.getBaseUrl() + "/protocol/dist/terms.html?" + NetDiagUtils.buildAreaLangParams());
                titleLeftView.setText(R.string.policy_login_term_of_service);
                break;
            case 9:
                webView.loadUrl("" + ServerUrls.getBaseUrl() + "/protocol/user_choice.html?" + NetDiagUtils.buildAreaLangParams());
                titleLeftView.setText(R.string.about_us_item_parents_guide_new);
                break;
            case 7:
                webView.loadUrl("" + ServerUrls.getBaseUrl() + "/protocol/refund.html?" + NetDiagUtils.buildAreaLangParams());
                titleLeftView.setText(R.string.about_us_item_guide_line_new);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The method is looked up by name at run time and any Throwable is swallowed, so a
            // missing or failing web view onPause never interrupts the activity's own pause.
            Method method = webView.getClass().getMethod("onPause");
            method.invoke(webView);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Same lookup as in onPause; a failure here leaves the web view as it was and the
            // activity still resumes.
            Method method = webView.getClass().getMethod("onResume");
            method.invoke(webView);
        } catch (Throwable e) {
        }
    }
}
