package com.app.user.login.view.activity;

// Job: e-mail sign-up page (EmailRegisterAct), opened by EmailAct for an unregistered address, submits the registration.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.live.activity.BaseActivity;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.nujoom.live.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.flavor.live.login.LoginBase;

@RunWith(RobolectricTestRunner.class)
public class EmailRegisterActTest {

    @Test
    public void prefilledAddressIsRegisteredAndRefusalShown() throws Exception {
        // The intent EmailAct builds when the address is not registered yet (message 102).
        Intent intent = BaseActivity.createIntent(RuntimeEnvironment.getApplication(), EmailRegisterAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        intent.putExtra("LOGIN_PARAM_EMAIL", "someone@example.com");
        EmailRegisterAct act = Robolectric.buildActivity(EmailRegisterAct.class, intent).setup().get();

        assertEquals("someone@example.com", act.accountLayout.getAccount());
        assertTrue(act.commonLayout.descView.getText().toString().contains("someone@example.com"));

        act.accountLayout.setPassword("secret12");
        act.onClick(act.findViewById(R.id.btn_register_bottom));
        assertTrue(act.isLoading());

        // The sign-up service is not reached under test: the refusal comes back as a failure.
        LoginBase.executor.submit(() -> { }).get();
        shadowOf(act.getMainLooper()).idle();
        assertFalse(act.isLoading());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Register failure"));
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void replyAskingForVerificationOpensTheCodePage() throws Exception {
        Intent intent = BaseActivity.createIntent(RuntimeEnvironment.getApplication(), EmailRegisterAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        intent.putExtra("LOGIN_PARAM_EMAIL", "someone@example.com");
        EmailRegisterAct act = Robolectric.buildActivity(EmailRegisterAct.class, intent).setup().get();
        act.accountLayout.setPassword("secret12");
        act.onClick(act.findViewById(R.id.btn_register_bottom));
        LoginBase.executor.submit(() -> { }).get();
        shadowOf(act.getMainLooper()).idle();

        // The sign-up service's reply 4051: the address must be verified first.
        act.registerRequest.onLoginResult(new GraphRawObject(new JSONObject().put("ret", 4051)), 109, 4051, null);
        shadowOf(act.getMainLooper()).idle();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(EmailVerifyAct.class.getName(), next.getComponent().getClassName());
        assertEquals("someone@example.com", next.getStringExtra("LOGIN_PARAM_EMAIL"));
        assertEquals("secret12", next.getStringExtra("LOGIN_PARAM_PASSWORD"));
    }
}
