package com.app.audio.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.audio.share.page.ShareDialog;
import com.app.dialog.LMDialogFragment;
import com.app.live.activity.SettingActTest;
import com.app.live.activity.VideoListActivity;
import com.app.otherpage.PersonPageActivity;
import com.app.livesdk.R;

import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import app.web.js.WebJsBridge;
import app.webview.links.WebPageLinks;

import app.net.request.UserAccountManager;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.StandInApp;

/** Job L1: a web page in the app's web view with its JS bridge ("android"). */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /** The daily sign-in page, as the Me page's event centre opens it. */
    private static CommonWebViewActivity open() {
        WebPageLinks.openSignInPage(RuntimeEnvironment.getApplication(), 1);
        return Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pageFromTheStandInLoadsAndItsScriptRetitlesReadsTheUserCopiesAndCloses() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        CommonWebViewActivity act = open();

        CommonWebViewFra fra = act.fragment;
        Uri loaded = Uri.parse(shadowOf(fra.webView).getLastLoadedUrl());
        assertTrue(loaded.toString().startsWith(StandInApp.server().url() + "/app/dist/signInEveryday/index.html"));
        assertEquals("1", loaded.getQueryParameter("source"));
        assertTrue(loaded.getQueryParameterNames().contains("alias"));

        WebJsBridge bridge = (WebJsBridge) shadowOf(fra.webView).getJavascriptInterface("android");
        // the page's script sends its title base64-encoded
        bridge.changeTitle(java.util.Base64.getEncoder().encodeToString("Weekly rules".getBytes("UTF-8")));
        ShadowLooper.idleMainLooper();
        assertEquals("Weekly rules", ((TextView) fra.rootView.findViewById(R.id.topTitle)).getText().toString());
        JSONObject user = new JSONObject(bridge.getUserInfo(""));
        assertEquals(me.uid, user.getString("userId"));
        assertEquals(me.token, user.getString("token"));
        bridge.copy("ROOM-42");
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ROOM-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(act.isFinishing());
        bridge.closePage("");
        ShadowLooper.idleMainLooper();
        assertTrue(act.isFinishing());
    }

    @Test
    public void aPhotoPickCancelledGivesThePageNoFile() throws Exception {
        StandInApp.signIn("Nick");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        CommonWebViewActivity act = open();
        Uri[][] given = {{Uri.EMPTY}};
        // the page's file input asks for a photo
        shadowOf(act.fragment.webView).getWebChromeClient()
                .onShowFileChooser(act.fragment.webView, uris -> given[0] = uris, null);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        shadowOf(act).receiveResult(chooser, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(null, given[0]);
    }

    @Test
    public void storeOfTheMePageLoadsFromTheStandIn() throws Exception {
        StandInApp.signIn("Nick");
        VideoListActivity home = SettingActTest.openMePage();
        home.personalFragment.getView().findViewById(R.id.cl_shop_code).performClick();
        CommonWebViewActivity store = StandInApp.next(home, CommonWebViewActivity.class);
        String url = shadowOf(store.fragment.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StandInApp.server().url() + "/app/store/dist/index.html"));
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<html>"));
        }
    }

    @Test
    public void pageScriptOpensALinkOffersSharingAndLogsOut() throws Exception {
        StandInApp.signIn("Nick");
        Accounts.Account sami = StandInApp.server().accounts.create();
        CommonWebViewActivity act = open();
        CommonWebViewFra fra = act.fragment;
        WebJsBridge bridge = (WebJsBridge) shadowOf(fra.webView).getJavascriptInterface("android");

        bridge.openPage(new JSONObject().put("scheme", Uri.encode("joymenujoom://profile?uid=" + sami.uid)).toString());
        ShadowLooper.idleMainLooper();
        Intent profile = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(sami.uid, profile.getStringExtra("USER_ID"));

        bridge.openShareMenu(new JSONObject().put("url", WebPageLinks.signInUrl).toString());
        ShadowLooper.idleMainLooper();
        assertTrue(fra.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LMDialogFragment
                && ((LMDialogFragment) f).proxy instanceof ShareDialog));

        bridge.logoutApp();
        StandInApp.waitFor(() -> !UserAccountManager.instance.isLoggedIn());
        StandInApp.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent home = shadowOf(act).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.hasExtra("login_intent"));
    }
}
