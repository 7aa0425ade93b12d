package app.net.request;

// Job A8: when the stand-in expires the token, the next session request (here the nickname check of
// profile completion) is answered 410: the user is signed out and login reopens with the tip.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.BloodEyeApplication;
import com.app.live.activity.VideoListActivity;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.bindphone.FillInfoAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.crash.PrefsHelper;
import server.Accounts;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void expiredTokenLogsOutAndReopensLogin() throws Exception {
        Accounts.Account account = StandInApp.signIn("Ann");
        FillInfoAct.start(RuntimeEnvironment.getApplication(), 7);
        FillInfoAct act = Robolectric.buildActivity(FillInfoAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        StandInApp.server().accounts.expire(account);

        act.nameInput.setText("Annie");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        StandInApp.waitFor(() -> !AccountManager2.instance.isLoggedIn());

        // the next start reads the stored account back: it must stay signed out
        assertFalse(new AccountManager2().isLoggedIn());
        assertTrue(PrefsHelper.getInstance(BloodEyeApplication.instance).getString("user_logout_notice", "").contains("410"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        Intent login = next.getParcelableExtra("login_intent");
        assertEquals(514, login.getIntExtra("LOGIN_PARAM_FLAG", 0));
        assertEquals(account.uid, ((AccountInfo) login.getParcelableExtra("LOGIN_PARAM_ACCOUNT")).uid);
    }
}
