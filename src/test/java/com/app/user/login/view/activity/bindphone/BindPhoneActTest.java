package com.app.user.login.view.activity.bindphone;

// Job: phone binding page (BindPhoneAct), opened from the linked-accounts settings, asks for the SMS code and shows the refusal.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import com.app.user.login.view.ui.TitleLayout;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.flavor.live.login.LoginBase;
import app.net.request.AccountManager2;
import app.user.login.social.phone.PhoneBindHandler;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActTest {

    @Test
    public void refusedSmsRequestShowsTipAndEnablesResend() throws Exception {
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        AccountManager2.instance.saveAccount(me);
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
        assertTrue(act.isLoading());

        LoginBase.executor.submit(() -> { }).get();
        shadowOf(act.getMainLooper()).idle();
        assertEquals(View.VISIBLE, act.invalidTipView.getVisibility());
        assertEquals(act.getString(R.string.failed_to_get_verification_code),
                act.invalidTipView.getTipTv().getText().toString());
        assertTrue(act.resendButton.isEnabled());
        assertEquals("1", act.accountInfo.countryCode);
        assertEquals("2025550123", act.accountInfo.account);
    }
}
