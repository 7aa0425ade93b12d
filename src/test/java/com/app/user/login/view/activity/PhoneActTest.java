package com.app.user.login.view.activity;

// Job A4: phone sign-up against the server stand-in: a new number (PhoneAct) gets an SMS code (read
// from the stand-in's log) on PhoneVCodeAct, sets a password (SetPwdAct) and is signed in, going on
// to profile completion, and login's one-tap panel then offers its phone sign-in; the entry checks the number
// before any account check.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.app.user.login.view.activity.bindphone.SetPwdAct;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import server.Accounts;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class PhoneActTest {

    /** The code page from opens gets the number's SMS code (from the stand-in's log) typed in, and opens the password page. */
    static SetPwdAct codeOpensPassword(Activity from, String number) {
        PhoneVCodeAct codePage = StandInApp.next(from, PhoneVCodeAct.class);
        StandInApp.enterCode(codePage.phoneLayout.getCountryCode() + number, codePage.codeInput.getEdit());
        return StandInApp.next(codePage, SetPwdAct.class);
    }

    @Test
    public void newNumberGetsSmsCodeSetsPasswordAndIsSignedIn() throws Exception {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        PhoneAct act = Robolectric.buildActivity(PhoneAct.class, intent).setup().get();
        act.phoneAccPwdLayout.phoneEdit.setText("2025550123");
        act.findViewById(R.id.btn_bottom).performClick();

        SetPwdAct setPwd = codeOpensPassword(act, "2025550123");
        setPwd.phoneAccPwdLayout.passwordEdit.setText("secret12");
        setPwd.nextButton.performClick();

        StandInApp.next(setPwd, FillInfoAct.class);
        Accounts.Account account = StandInApp.server().accounts.byToken(SessionManager.instance.getToken());
        assertEquals("2025550123", account.phone);
        assertEquals("secret12", account.password);
        assertEquals(account.uid, UserAccountManager.instance.getCurrentAccount().uid);

        // login as a sign-out reopens it (job A3): the returning user's one-tap signs the number in again
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginMainAct.class)
                .putExtra("LOGIN_PARAM_FROM", 11).putExtra("LOGIN_PARAM_ACCOUNT", UserAccountManager.instance.getCurrentAccount());
        LoginMainAct chooser = Robolectric.buildActivity(LoginMainAct.class, login).setup().get();
        chooser.avatarView.performClick();
        StandInApp.next(chooser, PhoneLoginAct.class);
    }

    @Test
    public void invalidNumberShowsTipAndStartsNoCheck() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        PhoneAct act = Robolectric.buildActivity(PhoneAct.class, intent).setup().get();

        act.phoneAccPwdLayout.phoneEdit.setText("123");
        act.onClick(act.findViewById(R.id.btn_bottom));

        assertEquals(View.VISIBLE, act.invalidTipView.getVisibility());
        assertEquals(act.getString(com.app.livesdk.R.string.phone_number_invalid_tip),
                act.invalidTipView.tipTextView.getText().toString());
        assertFalse(act.isLoading());
        shadowOf(act.getMainLooper()).idle();
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }
}
