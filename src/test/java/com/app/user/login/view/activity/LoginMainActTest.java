package com.app.user.login.view.activity;

// Job A3: login chooser (LoginMainAct) opens the phone and e-mail screens; a device the stand-in
// bans gets the ban tip with its device id; each third-party icon runs its own SDK to its failure tip
// (closing Instagram's page ends its sign-in).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.crash.PrefsHelper;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.NetDiagUtils;
import app.letter.message.AppUtils;
import app.net.request.UserAccountManager;
import server.AccountRoutes;
import server.StandInApp;
import visitor.login.status.VoiceCheckManager;

@RunWith(RobolectricTestRunner.class)
public class LoginMainActTest {

    @Test
    public void choosingEmailOpensEmailScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMainAct.class);
        intent.putExtra("LOGIN_PARAM_FLAG", 2);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        LoginMainAct act = Robolectric.buildActivity(LoginMainAct.class, intent).setup().get();
        assertNotNull(act.findViewById(R.id.layout_phone_account_password));

        act.onLoginTypeSelected(108);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(EmailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("LOGIN_PARAM_FROM", 0));
    }

    @Test
    public void aBannedDeviceGetsTheBanWithItsDeviceId() {
        PrefsHelper.of(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        StandInApp.server().area(AccountRoutes.class).forbidDevice(DeviceUtils.getDeviceIdParam());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMainAct.class);
        intent.putExtra("LOGIN_PARAM_FLAG", 2);
        LoginMainAct act = Robolectric.buildActivity(LoginMainAct.class, intent).setup().get();
        StandInApp.waitFor(AppUtils::isDeviceForbidden);

        act.onLoginTypeSelected(104);
        assertTrue(act.forgetDialog.isShowing());
        assertEquals(act.getString(R.string.device_forbidden) + "(" + DeviceUtils.getDeviceIdParam() + ")",
                ((TextView) act.forgetDialog.findViewById(R.id.id_text)).getText().toString());
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void eachThirdPartyIconEndsInItsOwnSdksFailureTip() {
        PrefsHelper.of(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        PackageInfo facebook = new PackageInfo(); // a device with the Facebook app
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        // before the login channels arrive, the chooser's own row: Google, e-mail, Facebook
        assertTrue(tipOfTap(chooser(), 0).contains("Google"));
        // the login channels the stand-in lists include Facebook
        VoiceCheckManager.getInstance().fetchVoiceCheckList();
        StandInApp.waitFor(() -> VoiceCheckManager.getInstance().result != null
                && VoiceCheckManager.getInstance().result.voiceData.showSmall.size() == 4);
        LoginMainAct act = chooser();
        assertEquals(101, act.recordGroups.showSmall.get(0).itemId);
        assertTrue(tipOfTap(act, 0).contains("Facebook"));

        // closing Instagram's sign-in page ends that sign-in: the chooser takes the next tap
        StandInApp.waitFor(() -> !NetDiagUtils.isRecentRequest(act.lastTime));
        act.iconLayout.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(tipOfTap(act, 1).contains("Twitter"));
        assertFalse(UserAccountManager.instance.isLoggedIn());
    }

    private static LoginMainAct chooser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMainAct.class);
        intent.putExtra("LOGIN_PARAM_FLAG", 2);
        return Robolectric.buildActivity(LoginMainAct.class, intent).setup().get();
    }

    /** Taps the chooser's icon at index, once past its double-tap guard; the failure tip's text. */
    private static String tipOfTap(LoginMainAct act, int index) {
        StandInApp.waitFor(() -> !NetDiagUtils.isRecentRequest(act.lastTime));
        act.iconLayout.getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        String text = ((TextView) tip.getContentView().findViewById(R.id.content)).getText().toString();
        assertTrue(text.startsWith(act.getString(R.string.log_failed)));
        return text;
    }
}
