/*
 * Builds the addresses of the app's web pages from the server base url, and opens several of them
 * in CommonWebViewActivity with query parameters added through UrlParamUtil.appendParam. The url
 * constants are computed once when the class is initialised, so they keep the base url from that
 * moment. Each open method puts its parameters on the url, then passes it with a title bar setting
 * to the activity launcher.
 */
package app.webview.links;

import android.content.Context;
import android.content.res.Configuration;

import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.bean.H5ParamAct;

import app.context.AppContext;
import app.feedback.ping.ServerUrls;
import app.webview.bridge.UrlParamUtil;

import java.util.HashMap;
import java.util.Map;

public class WebPageLinks {

    /**
     * Several of these carry a route after "#", e.g. "#/?alias=voice". A "?" there belongs to the
     * fragment, so appendParam on such a url adds its pair with "&" at the end of the fragment.
     */
    public static final String billUrl = ServerUrls.getBaseUrl() + "/app/bill/dist/index.html#/?alias=voice";
    public static final String billIntegralUrl = ServerUrls.getBaseUrl() + "/app/bill/dist/index.html#/integral?alias=voice";
    public static final String signInUrl = ServerUrls.getBaseUrl() + "/app/dist/signInEveryday/index.html";
    public static final String subscribeNobleUrl = ServerUrls.getBaseUrl() + "/app/subscribNoblee/dist/index.html";
    public static final String storeUrl = ServerUrls.getBaseUrl() + "/app/store/dist/index.html#/";
    public static final String backpackUrl = ServerUrls.getBaseUrl() + "/app/store/dist/index.html#/backpack";
    public static final String levelUrl = ServerUrls.getBaseUrl() + "/app/level/dist/index.html";
    public static final String communityPolicyUrl = ServerUrls.getBaseUrl() + "/protocol/dist/community_policy.html";
    public static final String durationsUrl = ServerUrls.getBaseUrl() + "/app/durations/dist/index.html#/";
    public static final String myUnionUrl = ServerUrls.getBaseUrl() + "/app/myUnion/dist/index.html";
    public static final String accountUrl = ServerUrls.getBaseUrl() + "/app/dist/account/index.html";

    /**
     * For example, source 3 gives levelUrl + "?source=3", because levelUrl has no "?". The page
     * opens without a title bar.
     */
    public static void openLevelPage(Context context, int source) {
        H5ParamAct.Builder paramBuider = H5ParamAct.newBuilder();
        paramBuider.url = UrlParamUtil.appendParam(levelUrl, "source", source);
        paramBuider.isShowTitleBar = false;

        CommonWebViewActivity.launch(context, paramBuider.build());
    }

    public static void openSubscribeNoblePage(final Context context, String uid, int source) {
        // The order of vid and source in the url is set by HashMap iteration, not by the put
        // calls; the first pair gets "?" and the second "&". A null uid becomes "vid=null".
        Map<String, Object> map = new HashMap<>();
        map.put("vid", uid);
        map.put("source", "" + source);

        H5ParamAct.Builder paramBuider = H5ParamAct.newBuilder();
        String url = subscribeNobleUrl;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            url = UrlParamUtil.appendParam(url, entry.getKey(), entry.getValue());
        }
        paramBuider.url = url;
        paramBuider.isShowTitleBar = false;

        CommonWebViewActivity.launch(context, paramBuider.build());
    }

    public static void openSignInPage(final Context context, int sourceType) {
        // lang is the configuration locale's language code, e.g. "en", and fs is always "1".
        // Unlike the other two pages, the sign-in page keeps its title bar.
        Configuration configuration = AppContext.application.getResources().getConfiguration();

        Map<String, Object> params = new HashMap<>();
        params.put("lang", configuration.locale.getLanguage());
        params.put("source", "" + sourceType);
        params.put("fs", "" + 1);

        H5ParamAct.Builder paramBuider = H5ParamAct.newBuilder();
        String url = signInUrl;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            url = UrlParamUtil.appendParam(url, entry.getKey(), entry.getValue());
        }
        paramBuider.url = url;
        paramBuider.isShowTitleBar = true;

        CommonWebViewActivity.launch(context, paramBuider.build());
    }
}
