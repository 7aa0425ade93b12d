package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.app.live.activity.dialog.UsageAgreeDialog;
import com.nujoom.live.R;

import app.crash.PrefsHelper;
import app.feedback.ping.NetDiagUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs A1 and A2: privacy consent at first start, then splash routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAsksConsentAndAgreeingRoutesHome() {
        // a fresh install: no consent stored (the preference helper outlives one test's app start)
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 0);
        assertFalse(NetDiagUtils.isPrivacyAuthorized());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UsageAgreeDialog);
        assertTrue(dialog.isShowing());
        // nothing routes before the user agrees
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.agree_tv).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(NetDiagUtils.isPrivacyAuthorized());
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
    }
}
