package com.app.user.lib_zxing.activity;

// Job: QR entry page (H5OpenQRActivity; nothing in the app starts it, opened here by its own intent): signed in it asks for the camera before the QR page, signed out it goes to the splash.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.live.activity.PermissionsActivity;
import com.app.live.activity.SplashActivity;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import com.app.util.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.net.request.UserAccountManager;

@RunWith(RobolectricTestRunner.class)
public class H5OpenQRActivityTest {

    @Test
    public void signedInAsksForCameraThenOpensQrPage() {
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        UserAccountManager.instance.saveAccount(me);

        ActivityController<H5OpenQRActivity> controller = Robolectric.buildActivity(H5OpenQRActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5OpenQRActivity.class)).setup();
        H5OpenQRActivity act = controller.get();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Arrays.equals(PermissionUtil.CAMERA_PERMISSIONS, next.getStringArrayExtra("extra_permission")));
        Intent target = next.getParcelableExtra("extra_intent");
        assertEquals(QRCodeActivity.class.getName(), target.getComponent().getClassName());
        // It is only a hand-over page: it closes once it is left.
        controller.pause().stop();
        assertTrue(act.isFinishing());
    }

    @Test
    public void signedOutGoesToSplash() {
        UserAccountManager.instance.saveAccount(UserAccountManager.instance.guestAccount.clone());
        H5OpenQRActivity act = Robolectric.buildActivity(H5OpenQRActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5OpenQRActivity.class)).setup().get();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
