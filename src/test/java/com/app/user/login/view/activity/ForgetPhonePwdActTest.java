package com.app.user.login.view.activity;

// Job A4: phone password reset against the server stand-in: ForgetPhonePwdAct finds the number's
// account, the SMS code (from the stand-in's log) opens SetPwdAct, the new password is set and signs
// the account in.

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.live.activity.VideoListActivity;
import com.app.user.login.view.activity.bindphone.SetPwdAct;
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
public class ForgetPhonePwdActTest {

    @Test
    public void passwordIsResetBySmsAndTheNewOneSignsIn() throws Exception {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPhonePwdAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        ForgetPhonePwdAct act = Robolectric.buildActivity(ForgetPhonePwdAct.class, intent).setup().get();
        act.accountLayout.setCountryName("US");
        act.accountLayout.setCountryCode("1");
        act.accountLayout.phoneEdit.setText("2025550123");
        Accounts.Account account = StandInApp.server().accounts.create();
        account.countryCode = act.accountLayout.getCountryCode();
        account.phone = "2025550123";
        account.password = "old12345";
        account.verified = true;
        account.info.put("nickname", "Pat");
        act.findViewById(R.id.btn_bottom).performClick();

        SetPwdAct setPwd = PhoneActTest.codeOpensPassword(act, "2025550123");
        setPwd.phoneAccPwdLayout.passwordEdit.setText("new12345");
        setPwd.nextButton.performClick();

        StandInApp.next(setPwd, VideoListActivity.class);
        assertEquals("new12345", account.password);
        assertEquals(account.uid, UserAccountManager.instance.getCurrentAccount().uid);
    }
}
