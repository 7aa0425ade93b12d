package com.app.user.login.view.activity.bindphone;

// Jobs A7 (profile completion: the whole job runs in EmailRegisterActTest) and A8 (logout from
// it): FillInfoAct's refusals and its way back.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.live.activity.VideoListActivity;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.net.request.UserAccountManager;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class FillInfoActTest {

    private FillInfoAct open() {
        Context context = RuntimeEnvironment.getApplication();
        FillInfoAct.start(context, 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FillInfoAct.class, started).setup().get();
    }

    @Test
    public void nextWithoutAvatarIsRefused() {
        FillInfoAct act = open();
        assertFalse(act.nextButton.isEnabled());

        act.nextButton.performClick();
        assertEquals(act.getString(R.string.not_select_avatar), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void nicknameTakenOnTheStandInShowsTheTip() throws Exception {
        StandInApp.server().accounts.create().info.put("nickname", "Nova");
        StandInApp.signIn("Ann");
        FillInfoAct act = open();

        act.nameInput.setText("Nova");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        StandInApp.waitFor(() -> act.nameTipView.getVisibility() == View.VISIBLE);
        assertEquals(act.getString(R.string.nickname_exist_hint), act.nameTipView.getText().toString());
    }

    @Test
    public void backLogsOutAndReopensLogin() {
        AccountInfo account = new AccountInfo();
        account.uid = "1001";
        account.loginType = new ILoginRunner.LOGIN_TYPE(104);
        UserAccountManager.instance.saveAccount(account);
        FillInfoAct act = open();

        act.backButton.performClick();
        shadowOf(act.getMainLooper()).idle();

        assertFalse(UserAccountManager.instance.isLoggedIn());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        Intent login = next.getParcelableExtra("login_intent");
        assertEquals(11, login.getIntExtra("LOGIN_PARAM_FROM", 0));
        AccountInfo passed = login.getParcelableExtra("LOGIN_PARAM_ACCOUNT");
        assertEquals("1001", passed.uid);
    }
}
