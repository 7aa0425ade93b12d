package com.app.user.login.view.activity.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.app.user.account.social.view.BO.SnsAccountBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.user.login.social.phone.PhoneBindHandler;
import server.Accounts;
import server.StandInApp;

/** Job H6: unbinding the phone account. */
@RunWith(RobolectricTestRunner.class)
public class UnbindPhoneActTest {

    @Test
    public void boundNumberGetsACodeAndIsUnboundOnTheStandIn() throws Exception {
        Accounts.Account me = StandInApp.signIn("Ann");
        me.countryCode = "1";
        me.phone = "5551234567";
        Activity connect = Robolectric.buildActivity(Activity.class).setup().get();
        SnsAccountBO phone = new SnsAccountBO("phone", me.uid, "15551234567", "", "", "", "1", "1", "");
        new PhoneBindHandler(connect, null).unbind(phone, null);

        UnbindPhoneAct act = Robolectric.buildActivity(UnbindPhoneAct.class,
                shadowOf(connect).getNextStartedActivityForResult().intent).setup().get();
        // the number is split into its country code and national number
        assertEquals("1", act.countryCode);
        assertEquals("5551234567", act.phoneNumber);
        assertTrue(act.hintText.getText().toString(), act.hintText.getText().toString().contains("(+1) 5551234567"));

        StandInApp.waitFor(() -> !StandInApp.code("15551234567").isEmpty());
        for (char digit : StandInApp.code("15551234567").toCharArray()) {
            act.codeView.getEdit().append(String.valueOf(digit));
        }
        StandInApp.waitFor(() -> me.phone.isEmpty() && !act.isLoading());
        // the code entry gives way to the success view
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, act.codeLayout.getVisibility());
    }
}
