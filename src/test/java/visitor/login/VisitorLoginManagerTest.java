package visitor.login;

// Job A6: guest login from the login chooser (visitor.login) starts and shows the refusal.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.user.login.view.activity.LoginMainAct;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VisitorLoginManagerTest {

    @Test
    public void guestTipStartsVisitorLoginAndShowsTooFastRefusal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMainAct.class);
        intent.putExtra("LOGIN_PARAM_FLAG", 2);
        LoginMainAct act = Robolectric.buildActivity(LoginMainAct.class, intent).setup().get();

        act.findViewById(R.id.txt_login_tips).performClick();
        assertFalse(act.flagShow);
        assertSame(act.loginCallback, VisitorLoginManager.instance.callback);

        // 7 is the server's answer to visitor logins sent too often.
        act.loginCallback.onResult(7, null);
        shadowOf(act.getMainLooper()).idle();
        assertEquals(act.getString(R.string.visitor_login_fast), ShadowToast.getTextOfLatestToast());
        assertTrue(act.flagShow);
        assertFalse(act.isLoading());
    }
}
