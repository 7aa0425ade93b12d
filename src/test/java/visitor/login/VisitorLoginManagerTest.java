package visitor.login;

// Job A6: "continue as a visitor" on the login chooser signs in through the stand-in's
// /sns/deviceLogin and lands on home.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.live.activity.VideoListActivity;
import com.app.user.login.view.activity.LoginMainAct;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import server.Accounts;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class VisitorLoginManagerTest {

    @Test
    public void guestSignsInThroughDeviceLoginAndLandsHome() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMainAct.class);
        intent.putExtra("LOGIN_PARAM_FLAG", 2);
        LoginMainAct act = Robolectric.buildActivity(LoginMainAct.class, intent).setup().get();

        act.findViewById(R.id.txt_login_tips).performClick();

        StandInApp.next(act, VideoListActivity.class);
        Accounts.Account guest = StandInApp.server().accounts.byToken(SessionManager.instance.getToken());
        assertTrue(guest.visitor);
        assertEquals(guest.uid, UserAccountManager.instance.getCurrentAccount().uid);
        assertEquals(301, UserAccountManager.instance.getCurrentAccount().loginType.code);
        StandInApp.waitFor(() -> (act.getString(R.string.guest_waring) + "(4100)").equals(ShadowToast.getTextOfLatestToast()));
    }
}
