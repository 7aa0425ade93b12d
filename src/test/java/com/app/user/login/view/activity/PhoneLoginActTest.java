package com.app.user.login.view.activity;

// Job A4: phone password sign-in (PhoneLoginAct) against the server stand-in: a wrong password is
// refused with the page's tip, the right one signs the number's account in and goes home.

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.live.activity.VideoListActivity;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import server.Accounts;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActTest {

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneSignsIn() throws Exception {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        PhoneLoginAct.launch(RuntimeEnvironment.getApplication(), "US", "1", "2025550123", 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhoneLoginAct act = Robolectric.buildActivity(PhoneLoginAct.class, intent).setup().get();
        assertEquals("2025550123", act.phoneAccPwdLayout.getAccount());
        Accounts.Account account = StandInApp.server().accounts.create();
        account.countryCode = act.phoneAccPwdLayout.getCountryCode();
        account.phone = "2025550123";
        account.password = "secret123";
        account.verified = true;
        account.info.put("nickname", "Pat");

        act.phoneAccPwdLayout.passwordEdit.setText("wrong123");
        act.findViewById(R.id.btn_bottom).performClick();
        StandInApp.waitFor(() -> act.invalidTipView.getTipTv().getText().length() > 0);
        assertEquals(View.VISIBLE, act.invalidTipView.getVisibility());
        assertEquals(act.getString(R.string.phone_login_pwd_error_tip), act.invalidTipView.getTipTv().getText().toString());

        Thread.sleep(600); // the page drops a tap within 500 ms of the last one
        act.phoneAccPwdLayout.passwordEdit.setText("secret123");
        act.findViewById(R.id.btn_bottom).performClick();
        StandInApp.next(act, VideoListActivity.class);
        assertEquals(account.uid, UserAccountManager.instance.getCurrentAccount().uid);
        assertEquals("Pat", UserAccountManager.instance.getCurrentAccount().nickname);
    }
}
