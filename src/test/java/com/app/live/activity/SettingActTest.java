package com.app.live.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.letter.view.activity.BlacklistActivity;
import app.net.request.UserAccountManager;
import org.robolectric.shadows.ShadowDialog;

import com.app.user.AboutActivity;
import com.nujoom.live.R;

import app.crash.PrefsHelper;
import app.feedback.ping.DeviceUtils;
import app.pelreto.pull.CloudConfigPull;
import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;
import server.SystemRoutes;

import app.update.UpdateManager;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs K1 settings, K2 app update, K3 about and legal pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingActTest {

    /** Home, its Me tab (the Me page), once the home's own starts are taken. */
    public static VideoListActivity openMePage() {
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        home.findViewById(R.id.me_page).performClick();
        ShadowLooper.idleMainLooper();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home's own starts are not this job's
        }
        return home;
    }

    /** As the user opens settings: home, the Me tab, the title bar's settings icon. */
    public static SettingAct openSettings() {
        VideoListActivity home = openMePage();
        home.personalFragment.getView().findViewById(R.id.iv_personal_setting).performClick();
        SettingAct settings = StandInApp.next(home, SettingAct.class);
        // the user's next tap comes after the app's rapid-click window (500 ms of the wall clock)
        StandInApp.waitFor(() -> System.currentTimeMillis() - DeviceUtils.lastClickTime >= 500);
        return settings;
    }

    @Test
    public void normalSettingsOpenAndSwitchIsSaved() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        SettingAct settings = openSettings();
        settings.findViewById(R.id.layout_normal).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(NormalSettingActivity.class.getName(), next.getComponent().getClassName());

        NormalSettingActivity normal = Robolectric.buildActivity(NormalSettingActivity.class, next).setup().get();
        ImageView forYou = normal.findViewById(R.id.switch_for_you);
        assertEquals(R.drawable.check_on, shadowOf(forYou.getDrawable()).getCreatedFromResId());
        forYou.performClick();
        assertEquals(R.drawable.check_off, shadowOf(forYou.getDrawable()).getCreatedFromResId());
        assertFalse(PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getBoolean("auto_open_for_you", true));
        // the other-app switch is saved once the stand-in stored it
        normal.findViewById(R.id.switch_other_app).performClick();
        StandInApp.waitFor(() -> !PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getBoolean(me.uid + "swipe_live", true));
        assertTrue(StandInApp.server().area(SystemRoutes.class).switchKeys(me.uid).contains("usershareanchoroff"));

        normal = Robolectric.buildActivity(NormalSettingActivity.class, next).setup().get();
        forYou = normal.findViewById(R.id.switch_for_you);
        assertEquals(R.drawable.check_off, shadowOf(forYou.getDrawable()).getCreatedFromResId());
        ImageView otherApp = normal.findViewById(R.id.switch_other_app);
        assertEquals(R.drawable.check_off, shadowOf(otherApp.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void blockListAccountPageAndLogoutOpenFromTheirRows() throws Exception {
        StandInApp.signIn("Nick");
        SettingAct settings = openSettings();
        settings.findViewById(R.id.item_black_list).performClick();
        assertEquals(BlacklistActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.item_account_safety).performClick();
        Intent account = shadowOf(settings).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), account.getComponent().getClassName());
        assertTrue(((H5ParamAct) account.getSerializableExtra("param")).getUrl().startsWith(StandInApp.server().url() + "/app/dist/account/"));

        settings.findViewById(R.id.item_logout).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm,
                settings.getString(R.string.confirm_logout_confirm), View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UserAccountManager.instance.isLoggedIn());
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.hasExtra("login_intent"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFoldersAndSaysSo() throws Exception {
        StandInApp.signIn("Nick");
        File media = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-cache");
        media.mkdirs();
        Files.write(new File(media, "clip.mp4").toPath(), new byte[1024]);
        SettingAct settings = openSettings();
        settings.findViewById(R.id.item_clean_data).performClick();
        String done = settings.getString(R.string.clear_data_over);
        StandInApp.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(media, "clip.mp4").exists());
        assertFalse(settings.isLoading());
    }

    @Test
    public void updateWithoutUpdateInfoOpensTheStore() throws Exception {
        StandInApp.signIn("Nick");
        SettingAct settings = openSettings();
        settings.findViewById(R.id.item_update).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** The operator offers apk in the cloud config (with a mistyped md5, when given); the user taps the update row. */
    private SettingAct checkUpdate(byte[] apk, String wrongMd5) throws Exception {
        StandInApp.signIn("Nick");
        SystemRoutes system = StandInApp.server().area(SystemRoutes.class);
        system.offerUpdate(15351881L, apk);
        if (wrongMd5 != null) {
            system.setConfig("versionupdate", "lm_update_md5", wrongMd5);
        }
        CloudConfigPull.pull("versionupdate", "lm_update_vercode", 15351881L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // the installed version (the test manifest names none)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(15351880L);
        SettingAct settings = openSettings();
        settings.findViewById(R.id.item_update).performClick();
        return settings;
    }

    @Test
    public void offeredUpdateIsDownloadedFromTheStandInCheckedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "a newer package".getBytes("UTF-8");
        try {
            SettingAct settings = checkUpdate(apk, null);
            StandInApp.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
            Intent install = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(StandInApp.server().wasRequested("/update/app.apk"));
            assertTrue(install.getDataString().endsWith("/15351881.apk"));
            assertArrayEquals(apk, Files.readAllBytes(new File(UpdateManager.getInstance().filePath).toPath()));
        } finally {
            CloudConfigPull.change("versionupdate", "lm_update_vercode", 0);
        }
    }

    @Test
    public void downloadWhoseMd5DiffersIsRefused() throws Exception {
        try {
            SettingAct settings = checkUpdate("a tampered package".getBytes("UTF-8"), "00000000000000000000000000000000");
            String refused = settings.getString(R.string.check_update_failed, "8,-54,0");
            StandInApp.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(null, shadowOf(settings).getNextStartedActivity());
        } finally {
            CloudConfigPull.change("versionupdate", "lm_update_vercode", 0);
        }
    }

    @Test
    public void forcedUpdateOfferedAtStartShowsADialogThatCannotBeClosed() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        // checked in today already: home shows no check-in dialog (its dialog host is the first test app's)
        StandInApp.server().area(ProfileRoutes.class).checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now())));
        StandInApp.server().area(SystemRoutes.class).setMessage(new JSONObject().put("task_id", "v1.5.36")
                .put("title", "New version").put("url", "https://play.example/app").put("is_close", 0));
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        StandInApp.waitFor(() -> home.appUpdateDialog != null && home.appUpdateDialog.isShowing());
        assertTrue(StandInApp.server().wasRequested("/init/getcmsmessage"));
        home.appUpdateDialog.onBackPressed();
        assertTrue(home.appUpdateDialog.isShowing());
    }

    @Test
    public void aboutOpensTermsPage() throws Exception {
        StandInApp.signIn("Nick");
        SettingAct settings = openSettings();
        settings.findViewById(R.id.item_about).performClick();
        Intent aboutIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals("1.5.35(15351880)", ((TextView) about.findViewById(R.id.id_version)).getText().toString());
        about.findViewById(R.id.terms).performClick();
        Intent termsIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutWebViewActivity.class.getName(), termsIntent.getComponent().getClassName());

        AboutWebViewActivity terms = Robolectric.buildActivity(AboutWebViewActivity.class, termsIntent).setup().get();
        WebView web = terms.findViewById(R.id.webView1);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(StandInApp.server().url() + "/protocol/dist/terms.html?area="));
    }
}
