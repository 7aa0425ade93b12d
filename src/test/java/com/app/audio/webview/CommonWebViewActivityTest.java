package com.app.audio.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.app.audio.webview.bean.H5ParamAct;
import com.app.livesdk.R;

import android.widget.TextView;

import app.web.js.WebJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job L1: a web page in the app's web view with its JS bridge ("android"). */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void pageLoadsWithTheModelParamAndThePageCanCloseItself() {
        H5ParamAct.Builder builder = H5ParamAct.newBuilder();
        builder.url = "https://h5.example.test/rules?x=1";
        builder.titleMessage = "Rules";
        builder.isShowTitleBar = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        intent.putExtra("param", builder.build());
        CommonWebViewActivity act = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();

        CommonWebViewFra fra = act.fragment;
        assertEquals("Rules", ((TextView) fra.rootView.findViewById(R.id.topTitle)).getText().toString());
        Uri loaded = Uri.parse(shadowOf(fra.webView).getLastLoadedUrl());
        assertEquals("/rules", loaded.getPath());
        assertEquals("1", loaded.getQueryParameter("x"));
        assertTrue(loaded.getQueryParameterNames().contains("alias"));

        WebJsBridge bridge = (WebJsBridge) shadowOf(fra.webView).getJavascriptInterface("android");
        assertFalse(act.isFinishing());
        bridge.closePage("");
        ShadowLooper.idleMainLooper();
        assertTrue(act.isFinishing());
    }
}
