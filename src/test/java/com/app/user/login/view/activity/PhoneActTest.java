package com.app.user.login.view.activity;

// Job A4: phone sign-in/sign-up entry (PhoneAct) checks the number before any account check.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneActTest {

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
