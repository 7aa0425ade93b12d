package com.app.user.login.view.activity.bindphone;

// Job H6: phone binding page (BindPhoneAct), opened from the linked-accounts settings, against the
// server stand-in: the number gets an SMS code (from the stand-in's log), which binds it to the
// signed-in account.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.user.account.social.presenter.util.SocialConst;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.account.social.view.activity.SnsConnectActivity;
import com.app.user.login.view.ui.TitleLayout;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.user.login.social.phone.PhoneBindHandler;
import server.Accounts;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActTest {

    @Test
    public void numberGetsSmsCodeAndIsBound() throws Exception {
        Accounts.Account me = StandInApp.signIn("Ann");
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        new PhoneBindHandler(settings, null).start();
        ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        Intent intent = forResult.intent;
        assertEquals(2, intent.getIntExtra("LOGIN_PARAM_TYPE", 0));

        BindPhoneAct act = Robolectric.buildActivity(BindPhoneAct.class, intent).setup().get();
        // Opened from the settings (type 2): back is offered, not "skip".
        TitleLayout title = act.findViewById(R.id.layout_title);
        assertEquals(View.VISIBLE, title.backView.getVisibility());
        act.accountLayout.setCountryName("US");
        act.accountLayout.setCountryCode("1");
        act.accountLayout.phoneEdit.setText("2025550123");
        assertTrue(act.getCodeButton.isEnabled());
        act.getCodeButton.performClick();

        StandInApp.enterCode(act.accountLayout.getCountryCode() + "2025550123", act.codeInputView.getEdit());
        StandInApp.waitFor(() -> "2025550123".equals(me.phone));
        // the stand-in binds before it answers; the page goes on 500 ms after the answer reaches it
        StandInApp.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return act.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());

        // the connected accounts screen lists the phone as bound once the stand-in answers
        SnsConnectActivity connect = Robolectric.buildActivity(SnsConnectActivity.class,
                new Intent(act, SnsConnectActivity.class).putExtra("key_source", 2)).setup().get();
        StandInApp.waitFor(() -> StandInApp.server().wasRequested("/bind/get") && !connect.isLoading());
        assertNotEquals(connect.getString(R.string.connect_failure), ShadowToast.getTextOfLatestToast());
        SnsAccountBO phone = connect.accounts.stream()
                .filter(a -> SocialConst.SnsName.Phone.name.equals(a.snsName)).findFirst().get();
        assertEquals("1", phone.bindStatus);
    }
}
