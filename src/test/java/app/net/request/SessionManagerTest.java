package app.net.request;

// Job A8: session expiry (server answer 410) signs the user out and reopens login.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.BloodEyeApplication;
import com.app.live.activity.VideoListActivity;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import com.app.user.login.view.activity.bindphone.FillInfoAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.crash.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void expiredTokenLogsOutAndReopensLogin() {
        AccountInfo account = new AccountInfo();
        account.uid = "1001";
        account.loginType = new ILoginRunner.LOGIN_TYPE(104);
        AccountManager2.instance.saveAccount(account);
        assertTrue(AccountManager2.instance.isLoggedIn());
        Activity top = Robolectric.buildActivity(FillInfoAct.class).setup().get();

        assertFalse(SessionManager.instance.checkSession("u", 410, "{\"status\":410}"));
        shadowOf(top.getMainLooper()).idle();

        assertFalse(AccountManager2.instance.isLoggedIn());
        // the next start reads the stored account back: it must stay signed out
        assertFalse(new AccountManager2().isLoggedIn());
        assertEquals("{\"status\":410}", PrefsHelper.getInstance(BloodEyeApplication.instance)
                .getString("user_logout_notice", ""));
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        Intent login = next.getParcelableExtra("login_intent");
        assertEquals(514, login.getIntExtra("LOGIN_PARAM_FLAG", 0));
        assertEquals("1001", ((AccountInfo) login.getParcelableExtra("LOGIN_PARAM_ACCOUNT")).uid);
    }
}
