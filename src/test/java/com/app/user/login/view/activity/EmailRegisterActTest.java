package com.app.user.login.view.activity;

// Jobs A5 (e-mail sign-up) and A7 (profile completion), against the server stand-in: a new address
// is not registered (EmailAct opens EmailRegisterAct), the sign-up asks for the mail's verification
// (EmailVerifyAct), which resends it, the code from the stand-in's log verifies the address, "continue" signs in and
// opens FillInfoAct, whose preset faces come from the stand-in; the saved profile reaches home and its Me page.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.live.activity.BaseActivity;
import com.app.live.activity.VideoListActivity;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import server.Accounts;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class EmailRegisterActTest {

    @Test
    public void newAddressSignsUpVerifiesCompletesProfileAndReachesHome() throws Exception {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        EmailAct email = Robolectric.buildActivity(EmailAct.class,
                BaseActivity.createIntent(RuntimeEnvironment.getApplication(), EmailAct.class)).setup().get();
        email.accountLayout.setAccount("new@mail.test");
        email.findViewById(R.id.btn_bottom).performClick();

        EmailRegisterAct register = StandInApp.next(email, EmailRegisterAct.class);
        register.accountLayout.setPassword("secret12");
        register.findViewById(R.id.btn_register_bottom).performClick();

        EmailVerifyAct verify = StandInApp.next(register, EmailVerifyAct.class);
        Accounts.Account account = StandInApp.server().accounts.byEmail("new@mail.test");
        assertEquals(false, account.verified);
        // "resend" sends a new mail with its own code, which the link below carries
        int mails = StandInApp.server().log().size();
        verify.findViewById(R.id.txt_resend).performClick();
        StandInApp.waitFor(() -> StandInApp.server().log().size() > mails
                && verify.getString(R.string.send_activation_email_success).equals(ShadowToast.getTextOfLatestToast()));
        // the mail's link, opened with the code the stand-in "sent"
        StandInApp.call("/cgi/mail", null, "email", "new@mail.test", "code", StandInApp.code("new@mail.test"));
        Thread.sleep(600); // the page drops a tap within 500 ms of the last one
        verify.findViewById(R.id.btn_verify).performClick();

        FillInfoAct fill = StandInApp.next(verify, FillInfoAct.class);
        assertEquals(account.uid, UserAccountManager.instance.getCurrentAccount().uid);
        StandInApp.waitFor(() -> !fill.avatarView.groupMap.isEmpty());
        fill.maleAvatar.performClick();
        StandInApp.waitFor(() -> {
            RecyclerView faces = fill.avatarView.findViewById(R.id.recycler_view_portrait);
            return faces != null && faces.getChildCount() > 0;
        });
        RecyclerView faces = fill.avatarView.findViewById(R.id.recycler_view_portrait);
        faces.getChildAt(0).findViewById(R.id.item_head).performClick();
        fill.nameInput.setText("Nova");
        fill.dateLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(fill.nextButton.isEnabled());
        Thread.sleep(600); // the page drops a tap within 500 ms of the last one
        fill.nextButton.performClick();

        VideoListActivity home = StandInApp.next(fill, VideoListActivity.class);
        assertEquals("Nova", account.info.getString("nickname"));
        assertEquals("m1", account.info.getString("face").replaceAll(".*/|\\.png", ""));
        assertEquals(fill.gender, account.info.getString("sex"));
        assertEquals(String.format("%04d-%02d-%02d", fill.birthYear, fill.birthMonth, fill.birthDay), account.info.getString("birthday"));
        assertTrue(UserAccountManager.instance.getCurrentAccount().isFilled());
        // home's Me page shows the saved profile
        home.switchToMyAttribute(0, -1);
        StandInApp.waitFor(() -> home.personalFragment != null
                && "Nova".equals(home.personalFragment.headView.nameView.getText().toString()));
    }
}
