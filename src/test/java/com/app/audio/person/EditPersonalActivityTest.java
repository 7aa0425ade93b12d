package com.app.audio.person;

import static org.junit.Assert.assertEquals;

import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.request.AccountManager2;

/** Job H2: edit profile, and its length rule for the company field. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalActivityTest {

    @Test
    public void formIsFilledFromTheSignedInAccount() {
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.nickname = "Mona";
        me.company = "Acme";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        AccountManager2.instance.saveAccount(me);

        EditPersonalActivity activity = Robolectric.buildActivity(EditPersonalActivity.class).setup().get();

        assertEquals("Mona", activity.nameEdit.getText().toString());
        assertEquals("Acme", activity.companyEdit.getText().toString());
    }

    @Test
    public void companyLongerThanFifteenIsRefused() {
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        AccountManager2.instance.saveAccount(me);
        EditPersonalActivity activity = Robolectric.buildActivity(EditPersonalActivity.class).setup().get();

        activity.companyEdit.setText("A company of sixteen");
        activity.saveButton.performClick();

        assertEquals(activity.getString(com.nujoom.live.R.string.hint_company_length_invalid),
                ShadowToast.getTextOfLatestToast());
    }
}
