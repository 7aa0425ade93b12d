package com.app.user.login.view.activity;

// Job A5: e-mail sign-in (EmailLoginAct) is refused without the server; an unverified address
// opens e-mail verification (EmailVerifyAct).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.nujoom.live.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.flavor.live.login.LoginBase;

@RunWith(RobolectricTestRunner.class)
public class EmailLoginActTest {

    @Test
    public void refusedSignInThenUnverifiedAddressOpensVerify() throws Exception {
        EmailLoginAct.launch(RuntimeEnvironment.getApplication(), "a@b.com", 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmailLoginAct act = Robolectric.buildActivity(EmailLoginAct.class, intent).setup().get();
        assertEquals("a@b.com", act.accountLayout.getAccount());

        act.accountLayout.setPassword("secret123");
        act.onClick(act.findViewById(R.id.btn_register_bottom));
        assertTrue(act.isLoading());
        LoginBase.executor.submit(() -> { }).get();
        shadowOf(act.getMainLooper()).idle();
        assertFalse(act.isLoading());

        // 4051: the address is registered but not verified yet.
        new LoginResultCallback(act).onResult(2, new GraphRawObject(new JSONObject("{\"ret\":4051}")));
        shadowOf(act.getMainLooper()).idle();
        Intent verify = shadowOf(act).getNextStartedActivity();
        assertEquals(EmailVerifyAct.class.getName(), verify.getComponent().getClassName());
        assertEquals("a@b.com", verify.getStringExtra("LOGIN_PARAM_EMAIL"));
        assertEquals("secret123", verify.getStringExtra("LOGIN_PARAM_PASSWORD"));
        assertNotNull(Robolectric.buildActivity(EmailVerifyAct.class, verify).setup().get());
    }
}
