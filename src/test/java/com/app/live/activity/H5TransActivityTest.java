package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.app.user.login.view.activity.LoginMainAct;

import app.feedback.ping.NetDiagUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job L2: deep links enter through H5TransActivity. */
@RunWith(RobolectricTestRunner.class)
public class H5TransActivityTest {

    @Test
    public void linkFromSignedOutUserOpensLogin() {
        NetDiagUtils.authorizePrivacy();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/room?id=1"))
                .setClass(RuntimeEnvironment.getApplication(), H5TransActivity.class);
        H5TransActivity trans = Robolectric.buildActivity(H5TransActivity.class, link).setup().get();
        Intent next = shadowOf(trans).getNextStartedActivity();
        assertEquals(LoginMainAct.class.getName(), next.getComponent().getClassName());
    }
}
