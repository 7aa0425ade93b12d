/*
 * Hosts a rounded web view inside a fragment and wires it to the JS bridge. onAttach reads an
 * H5Param from the "param" argument; onCreateView styles the optional title bar, creates the web
 * view once, adds it to the container, registers the bridge under the name "android" and loads the
 * param URL with an alias query parameter added. Resume and stop tell the page it was shown or
 * hidden through callJavascript, and back handling first walks the web history. onDestroy tears
 * the web view down only when clearOnDestroy is set.
 */
package com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.app.LiveMeCommonFlavor;
import com.app.audio.webview.bean.H5Param;
import com.app.common.webview.LiveWebView;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.app.view.RoundRectWebView;

import app.room.bottombutton.luckeyspin.LuckeyWebJsInterface;
import app.webview.bridge.UrlParamUtil;
import app.webview.bridge.WebViewHostCallback;
import app.web.js.WebJsBridge;
import app.web.js.WebServiceCallback;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * web view fragment
 */
public final class LuckeyWebViewFra extends BaseFra {
    public static final int defaultCode = 0x0;

    /**
     * Called to close the page when the title-bar back button finds no web history to step back
     * through.
     */
    public WebViewHostCallback backPressListener;

    public H5Param param;

    public WebServiceCallback jsHandler;
    public View rootView8;
    public TextView titleView;

    public RoundRectWebView webView;
    public FrameLayout webContainer;

    /**
     * Reused across resumes; only its isFirstShow key is written before it is sent to the page.
     */
    public JSONObject pageState = new JSONObject();
    /**
     * True until the first onResume, so the page sees isFirstShow true exactly once.
     */
    public boolean firstShow = true;

    // 当前Fragment销毁时是否要对WebView进行destroy
    public boolean clearOnDestroy = true;

    /**
     * Whether the user may act on the page; LuckeySpinShowTask clears it while the room is only
     * previewed.
     */
    public boolean interactive = true;

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            this.param = (H5Param) args.getSerializable("param");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView8 = inflater.inflate(R.layout.fra_common_h5, container, false);
        if (param != null) {
            ((Group) rootView8.findViewById(R.id.titleGroup)).setVisibility(param.isShowTitleBar() ? View.VISIBLE : View.GONE);
            View topBar = rootView8.findViewById(R.id.topBar);
            View topBack = rootView8.findViewById(R.id.topBack);
            titleView = (TextView) rootView8.findViewById(R.id.topTitle);

            if(param.isShowTitleBar()) {
                if (!TextUtils.isEmpty(param.getTitleMessage())
                        ) {
                    titleView.setText(param.getTitleMessage());
                }

                if (!TextUtils.isEmpty(param.getTitleBackgroundColor())
                        ) {
                    try {
                        // parseColor throws on an unrecognised string, which the catch swallows,
                        // leaving the layout's own color; pure white is also left to the layout.
                        int backgroundColor = Color.parseColor(param.getTitleBackgroundColor());
                        if (backgroundColor != Color.WHITE) {
                            topBar.setBackgroundColor(backgroundColor);
                        }
                    } catch (Exception e) {
                        // Ignored.
                    }
                }

                // The title-bar back button first tries web history and only closes the page when
                // no step was taken.
                topBack.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        boolean isGoBack = goBackIfPossible();
                        if (!isGoBack && backPressListener != null) {
                            backPressListener.closePage();
                        }
                    }
                });
            }


        }
        webContainer = rootView8.findViewById(R.id.webViewContainer);

        // A do-while(false) block lets a failed web view creation break out and skip the
        // container, radius and bridge setup.
        do {
            // The web view is built only once per fragment instance and kept in the field across
            // view creations.
            if (webView == null) {
                webView = RoundRectWebView.create(getContext());
                if (webView == null) {
                    break;
                }
                webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            if (webContainer != null) {
                webContainer.addView(webView);
            }
            // Corner radii are applied only when exactly eight values are present.
            if (param != null && param.getRadiusArray() != null && param.getRadiusArray().length == 8)
                webView.setRadiusArray(param.getRadiusArray());

            webView.requestFocus();
            WebJsBridge createJsInterface = AppUtils.createJsInterface(this.getActivity(), param.getJsType(), new LuckeyWebJsInterface(this), jsHandler);
            // Page script reaches the bridge object through the global name "android".
            webView.addJavascriptInterface(createJsInterface, "android");
        } while (false);

        // 加载url内容
        if (webView != null && !TextUtils.isEmpty(param.getUrl())) {

            String url = param.getUrl();
            HashMap<String, String> urlParams = new HashMap<>();
            // The device model is sent as "alias"; each map entry is appended to the URL by
            // UrlParamUtil as one query parameter.
            urlParams.put("alias", LiveMeCommonFlavor.getModel());

            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                url = UrlParamUtil.appendParam(url, entry.getKey(), entry.getValue());
            }
            webView.loadUrl(url);
        }

        return rootView8;
    }

    public void onDestroy() {
        super.onDestroy();

        if (clearOnDestroy) {
            if (this.webView != null) {
                // The view is detached and the field nulled after destroy, so later callJavascript
                // and goBackIfPossible calls do nothing.
                this.webView.removeAllViews();
                ViewGroup parent = (ViewGroup) this.webView.getParent();
                parent.removeView(this.webView);
                this.webView.setTag(null);
                this.webView.clearHistory();
                this.webView.destroy();
                this.webView = null;
            }
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
        try {
            // Putting a boolean under a fixed non-null key does not fail in practice; the catch
            // only logs.
            this.pageState.put("isFirstShow", this.firstShow);
        } catch (JSONException e) {
            AppUtils.logWebPageError("CommonWebView", e, true);
        }
        // The page receives, for example, onPageShow('{"isFirstShow":true}') on the first resume
        // and false on later ones.
        this.callJavascript("onPageShow", this.pageState.toString());
        if (this.firstShow) {
            this.firstShow = false;
        }

    }

    public final boolean goBackIfPossible() {
        // With immediate close set, back never walks history and the title-bar handler closes the
        // page at once.
        if (param != null && param.isImmediateClosePage()) {
            return false;
        }

        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }


    @Override
    public boolean isInterceptBack() {
        // True means a history step consumed the back press.
        return goBackIfPossible();
    }


    public void onStop() {
        super.onStop();
        this.callJavascript("onPageHide", "");
    }

    /**
     * Builds a guarded call such as javascript:onPageHide&&onPageHide(''), so nothing runs if the
     * page does not define the function; jsonResult is placed inside the single quotes as is. The
     * result callback is null, so return values are dropped.
     */
    public final void callJavascript(String method, String jsonResult) {
        if (this.webView != null) {
            StringBuilder buf = new StringBuilder();
            buf.append("javascript:");
            buf.append(method);
            buf.append("&&");
            buf.append(method);
            buf.append("('");
            buf.append(jsonResult);
            buf.append("')");
            webView.evaluateJavascript(buf.toString(), null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LiveWebView webView = this.webView;
        // only request code 11001 is handed to the web view
        if (webView != null && requestCode == 11001) {
            webView.handleFileResult(resultCode, data);
        }


    }
}
