package com.app.user.login.view.activity;

// Job A5: e-mail sign-in/sign-up entry (EmailAct) checks the address before any account check.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmailActTest {

    @Test
    public void malformedAddressShowsTipAndStartsNoCheck() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmailAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        EmailAct act = Robolectric.buildActivity(EmailAct.class, intent).setup().get();

        act.accountLayout.setAccount("not-an-address");
        act.onClick(act.findViewById(R.id.btn_bottom));

        assertEquals(View.VISIBLE, act.invalidTipView.getVisibility());
        assertEquals(act.getString(com.app.livesdk.R.string.account_password_layout_error_account),
                act.invalidTipView.tipTextView.getText().toString());
        assertFalse(act.isLoading());
    }
}
