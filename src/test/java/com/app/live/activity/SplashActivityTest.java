package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.live.activity.dialog.UsageAgreeDialog;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.EmailVerifyAct;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.nujoom.live.R;

import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.feedback.ping.NetDiagUtils;
import app.net.request.AccountManager2;
import app.ui.dialog.AlertDialogCompat;
import app.pelreto.pull.CmsPullManager;
import server.StandInApp;
import server.SystemRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Jobs A1 and A2: privacy consent at first start, then splash routing, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAsksConsentAndAgreeingRoutesHome() throws Exception {
        // a fresh install: no consent stored (the preference helper outlives one test's app start)
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 0);
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
        AccountManager2.instance.saveAccount(AccountManager2.instance.guestAccount.clone());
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

        AccountInfo incomplete = AccountManager2.instance.getCurrentAccount().clone();
        incomplete.filled = 0;
        AccountManager2.instance.saveAccount(incomplete);
        assertEquals(FillInfoAct.class.getName(), route());

        // an e-mail sign-up left on its verification page (EmailVerifyAct keeps it pending)
        EmailVerifyAct.launch(RuntimeEnvironment.getApplication(), "new@mail.test", "secret12", 1, false);
        Robolectric.buildActivity(EmailVerifyAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals(EmailVerifyAct.class.getName(), route());
    }
}
