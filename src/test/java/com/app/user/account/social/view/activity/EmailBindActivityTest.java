package com.app.user.account.social.view.activity;

// Job: e-mail binding (EmailBindActivity), opened from the linked-accounts settings: asks for a code for the address, then shows the code page.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.braravel.bind.GetCodeRequest;
import app.net.request.AccountManager2;
import app.user.login.social.email.EmailBindHandler;

@RunWith(RobolectricTestRunner.class)
public class EmailBindActivityTest {

    @After
    public void tearDown() {
        HttpManager.instance = null;
    }

    @Test
    public void addressAsksForCodeAndAnswerOpensCodePage() {
        final List<HttpMsg> sent = new ArrayList<>();
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                sent.add(msg);
                return 0;
            }
        };
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        AccountManager2.instance.saveAccount(me);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        new EmailBindHandler(settings).start();
        ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(EmailBindHandler.REQUEST_CODE, forResult.requestCode);

        EmailBindActivity act = Robolectric.buildActivity(EmailBindActivity.class, forResult.intent).setup().get();
        ShadowLooper.idleMainLooper();
        act.inputFrg.emailInput.setText("someone@example.com");
        act.inputFrg.nextButton.performClick();

        assertTrue(act.isLoading());
        assertEquals(1, sent.size());
        GetCodeRequest request = (GetCodeRequest) sent.get(0);
        assertTrue(request.getBaseUrl(), request.getBaseUrl().endsWith("/bind/getcode"));
        assertEquals("someone@example.com", request.getGetTextParam().get("mail"));
        assertEquals("1001", request.getGetTextParam().get("tuid"));

        // The server answers that the code was sent: the code page shows the address.
        request.mCb.onResult(1, null);
        ShadowLooper.idleMainLooper();
        assertEquals("someone@example.com", act.email);
        assertTrue(act.verifyFrg.isAdded());
        assertEquals("someone@example.com", act.verifyFrg.emailAddressText.getText().toString());
    }

    @Test
    public void malformedAddressShowsWarningAndAsksNothing() {
        final List<HttpMsg> sent = new ArrayList<>();
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                sent.add(msg);
                return 0;
            }
        };
        EmailBindActivity act = Robolectric.buildActivity(EmailBindActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        act.inputFrg.emailInput.setText("someone.example.com");
        act.inputFrg.nextButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, sent.size());
        assertEquals(View.VISIBLE, act.warningTipView.getVisibility());
        assertEquals(act.getString(com.app.livesdk.R.string.email_format_error),
                act.warningTipView.tipTextView.getText().toString());
    }
}
