package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.audio.webview.CommonWebViewActivity;
import com.app.live.activity.dialog.UsageAgreeDialog;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.EmailVerifyAct;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.nujoom.live.R;

import app.base.resource.AppContextHolder;
import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.net.okhttp.OkHttpManager;
import app.startup2.SplashAdPresenter;
import app.feedback.ping.NetDiagUtils;
import app.net.request.UserAccountManager;
import app.ui.dialog.AlertDialogCompat;
import app.pelreto.pull.CloudConfigPull;
import app.pelreto.pull.CmsPullManager;
import server.ProfileRoutes;
import server.StandInApp;
import server.SystemRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Jobs A1 and A2: privacy consent at first start, then splash routing and the splash ad, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAsksConsentAndAgreeingRoutesHome() throws Exception {
        // a fresh install: no consent stored (the preference helper outlives one test's app start)
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 0);
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
        UserAccountManager.instance.saveAccount(UserAccountManager.instance.guestAccount.clone());
        assertFalse(NetDiagUtils.isPrivacyAuthorized());
        StandInApp.server().area(SystemRoutes.class).setConfig("splash_bgpage", "time", 4);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UsageAgreeDialog);
        assertTrue(dialog.isShowing());
        // nothing routes before the user agrees
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // disagreeing only opens its confirmation; its OK leaves the agreement up
        dialog.findViewById(R.id.disagree_tv).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialogCompat confirm = ((UsageAgreeDialog) dialog).confirmDialog;
        assertTrue(confirm.isShowing());
        ArrayList<View> ok = new ArrayList<>();
        confirm.getWindow().getDecorView().findViewsWithText(ok, splash.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isShowing());
        assertTrue(dialog.isShowing());
        assertFalse(NetDiagUtils.isPrivacyAuthorized());
        assertFalse(StandInApp.server().wasRequested("/init/getcmsconfig"));

        dialog.findViewById(R.id.agree_tv).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertTrue(NetDiagUtils.isPrivacyAuthorized());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "live.user.authorize".equals(i.getAction())));
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the phase-2 start-up pulls the operator's cloud config and caches its answer
        File cached = new File(AppUtils.getPelreToPath(RuntimeEnvironment.getApplication(), CmsPullManager.getInstance().params.getKeyPrefix()));
        StandInApp.waitFor(() -> Integer.valueOf(4).equals(CmsPullManager.getInstance().getValue("splash_bgpage", "time", 0))
                && cached.length() > 0);
    }

    private static String route() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent[] next = new Intent[1];
        StandInApp.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void signedInUserGoesHomeOrCompletesProfileAndPendingSignUpIsVerified() throws Exception {
        StandInApp.signIn("Ann");
        assertEquals(VideoListActivity.class.getName(), route());

        AccountInfo incomplete = UserAccountManager.instance.getCurrentAccount().clone();
        incomplete.filled = 0;
        UserAccountManager.instance.saveAccount(incomplete);
        assertEquals(FillInfoAct.class.getName(), route());

        // an e-mail sign-up left on its verification page (EmailVerifyAct keeps it pending)
        EmailVerifyAct.launch(RuntimeEnvironment.getApplication(), "new@mail.test", "secret12", 1, false);
        Robolectric.buildActivity(EmailVerifyAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals(EmailVerifyAct.class.getName(), route());
    }

    @Test
    public void aSplashAdNamedByTheCloudConfigShowsWithItsSkipCountdown() throws Exception {
        StandInApp.signIn("Ann");
        // the operator uploads the ad's picture and names it in the cloud config, on from an hour ago for a day
        String picture = StandInApp.server().url() + "/upload/file/splash_ad.png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection upload = (HttpURLConnection) new URL(picture).openConnection();
        upload.setRequestMethod("PUT");
        upload.setDoOutput(true);
        upload.getOutputStream().write(png.toByteArray());
        assertEquals(200, upload.getResponseCode());
        SimpleDateFormat minute = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
        minute.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        long now = System.currentTimeMillis();
        StandInApp.server().area(SystemRoutes.class).setConfig("splash_bgpage", "time", 5);
        StandInApp.server().area(SystemRoutes.class).setConfig("splash_bgpage", "val",
                minute.format(new Date(now - 3600000)) + "," + minute.format(new Date(now + 86400000)));
        CloudConfigPull.change("splash_bgpage", "img", picture);

        // one start fetches the picture for the next (twice); then the picture is taken down: the kept copy is what shows,
        // and no later fetch rewrites it while the next start reads it (a failed fetch leaves it alone)
        assertEquals(VideoListActivity.class.getName(), route());
        StandInApp.waitFor(() -> PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getBoolean("splash_ad_ready", false));
        Map<String, byte[]> uploads = StandInApp.server().area(ProfileRoutes.class).uploads;
        synchronized (uploads) {
            uploads.remove("splash_ad.png");
        }
        StandInApp.waitFor(() -> OkHttpManager.getInstance().callMap.values().stream().noneMatch(sent -> sent instanceof SplashAdPresenter.SplashImageRequest));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TextView skip = splash.findViewById(R.id.txt_right);
        StandInApp.waitFor(() -> skip.getText().length() > 0);
        assertNotNull(((ImageView) splash.findViewById(R.id.img_ad)).getDrawable());
        assertEquals("5 " + splash.getString(R.string.skip), skip.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("4 " + splash.getString(R.string.skip), skip.getText().toString());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        skip.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(VideoListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoAdRunningTheBackupSplashAdShowsAndOpensItsLink() throws Exception {
        // a new process's first start
        SplashActivity.firstLaunch = true;
        StandInApp.signIn("Ann");
        // the operator uploads a backup pack holding today's picture and names it and its link in the cloud config
        String pack = StandInApp.server().url() + "/upload/file/splash_bak.zip";
        String link = StandInApp.server().url() + "/app/event";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String picture = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".png";
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(picture));
            png.writeTo(out);
        }
        HttpURLConnection upload = (HttpURLConnection) new URL(pack).openConnection();
        upload.setRequestMethod("PUT");
        upload.setDoOutput(true);
        upload.getOutputStream().write(zip.toByteArray());
        assertEquals(200, upload.getResponseCode());
        SimpleDateFormat minute = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
        minute.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        long now = System.currentTimeMillis();
        StandInApp.server().area(SystemRoutes.class).setConfig("splash_bak", "val",
                minute.format(new Date(now - 3600000)) + "," + minute.format(new Date(now + 86400000)));
        StandInApp.server().area(SystemRoutes.class).setConfig("splash_bak", "scheme", link);
        CloudConfigPull.change("splash_bak", "zip", pack);

        // one start fetches the pack for the next, which shows its picture; tapping it opens home and then the link
        assertEquals(VideoListActivity.class.getName(), route());
        File res = new File(AppContextHolder.Holder.INSTANCE.getDirPath("splashRes", true));
        // the first start's downloads are done and the picture is whole
        StandInApp.waitFor(() -> AppContextHolder.Holder.INSTANCE.pendingTasks.isEmpty() && res.list() != null
                && res.list().length == 1 && new File(res, picture).length() == png.size());
        // the next start is a new process too (a slow first start may have shown the picture already)
        SplashActivity.firstLaunch = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TextView skip = splash.findViewById(R.id.txt_right);
        StandInApp.waitFor(() -> skip.getText().length() > 0);
        splash.findViewById(R.id.img_ad).performClick();
        ShadowLooper.idleMainLooper();
        // the latest started first
        assertEquals(CommonWebViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(VideoListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
