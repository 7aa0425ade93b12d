package com.app.user.login.view.activity.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.user.account.AccountInfo;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.login.presenter.ILoginRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.request.AccountManager2;

/** Job H6: unbinding the phone account. */
@RunWith(RobolectricTestRunner.class)
public class UnbindPhoneActTest {

    @Test
    public void opensWithTheBoundNumberSplitIntoCountryAndNational() {
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        AccountManager2.instance.saveAccount(me);
        SnsAccountBO phone = new SnsAccountBO("phone", "1001", "15551234567", "", "", "", "1", "1", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnbindPhoneAct.class);
        intent.putExtra("PARAM_SNS_ACCOUNT", phone);

        UnbindPhoneAct act = Robolectric.buildActivity(UnbindPhoneAct.class, intent).setup().get();

        assertEquals("1", act.countryCode);
        assertEquals("5551234567", act.phoneNumber);
        assertTrue(act.hintText.getText().toString(), act.hintText.getText().toString().contains("(+1) 5551234567"));
    }
}
