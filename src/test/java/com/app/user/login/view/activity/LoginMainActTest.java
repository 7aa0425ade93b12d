package com.app.user.login.view.activity;

// Job A3: login chooser (LoginMainAct) opens the phone and e-mail screens.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginMainActTest {

    @Test
    public void choosingEmailOpensEmailScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMainAct.class);
        intent.putExtra("LOGIN_PARAM_FLAG", 2);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        LoginMainAct act = Robolectric.buildActivity(LoginMainAct.class, intent).setup().get();
        assertNotNull(act.findViewById(R.id.layout_phone_account_password));

        act.onLoginTypeSelected(108);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(EmailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("LOGIN_PARAM_FROM", 0));
    }
}
