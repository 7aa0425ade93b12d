package app.net.request;

// Job A8: when the stand-in expires the token, the next session request (here the nickname check of
// profile completion) is answered 410: the user is signed out and login reopens with the tip; a
// banned account's request (the preset faces) is answered 444: signed out, login shows the ban, whose evidence picture
// opens full screen; Settings -> log out ->
// confirm clears the stored account and token and returns to login, where the chooser shows the
// login channels fetched at sign-out (job A3); after the expiry, the returning user's one-tap panel signs in
// again (job A3).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.BloodEyeApplication;
import com.app.live.activity.SettingAct;
import com.app.live.activity.SettingActTest;
import com.app.live.activity.VideoListActivity;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import com.app.letter.view.chat.BigPictureActivity;
import com.app.user.login.view.activity.EmailAct;
import com.app.user.login.view.activity.EmailLoginAct;
import com.app.user.login.view.activity.LoginMainAct;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.crash.PrefsHelper;
import app.feedback.ping.DeviceUtils;
import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;
import visitor.login.status.VoiceCheckManager;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void expiredTokenLogsOutAndReopensLogin() throws Exception {
        Accounts.Account account = StandInApp.signIn("Ann");
        // as an e-mail sign-in leaves it: its channel and address
        AccountInfo signedIn = UserAccountManager.instance.getCurrentAccount().clone();
        signedIn.loginType = new ILoginRunner.LOGIN_TYPE(108);
        UserAccountManager.instance.saveAccount(signedIn);
        PrefsHelper.getInstance(BloodEyeApplication.instance).setLastEmail(account.email);
        FillInfoAct.start(RuntimeEnvironment.getApplication(), 7);
        FillInfoAct act = Robolectric.buildActivity(FillInfoAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        StandInApp.server().accounts.expire(account);

        act.nameInput.setText("Annie");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent[] started = new Intent[1];
        StandInApp.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertFalse(UserAccountManager.instance.isLoggedIn());
        // the next start reads the stored account back: it must stay signed out
        assertFalse(new UserAccountManager().isLoggedIn());
        assertTrue(PrefsHelper.getInstance(BloodEyeApplication.instance).getString("user_logout_notice", "").contains("410"));
        Intent next = started[0];
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        Intent login = next.getParcelableExtra("login_intent");
        assertEquals(514, login.getIntExtra("LOGIN_PARAM_FLAG", 0));
        assertEquals(account.uid, ((AccountInfo) login.getParcelableExtra("LOGIN_PARAM_ACCOUNT")).uid);

        // job A3: login shows the one-tap panel of the returning user; its tap signs in again by e-mail
        LoginMainAct chooser = Robolectric.buildActivity(LoginMainAct.class, login).setup().get();
        assertEquals(View.VISIBLE, chooser.rightPanel.getVisibility());
        assertEquals(View.GONE, chooser.leftPanel.getVisibility());
        assertEquals("Ann", ((TextView) chooser.findViewById(R.id.txt_user_name)).getText().toString());
        chooser.avatarView.performClick();
        EmailLoginAct email = StandInApp.next(chooser, EmailLoginAct.class);
        assertEquals(account.email, email.accountLayout.getAccount());
        email.accountLayout.setPassword(account.password);
        email.findViewById(R.id.btn_register_bottom).performClick();
        StandInApp.waitFor(() -> (started[0] = shadowOf(email).getNextStartedActivity()) != null);
        assertEquals(VideoListActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(UserAccountManager.instance.isLoggedIn());
        assertEquals(account.uid, UserAccountManager.instance.getCurrentAccount().uid);
        assertEquals(account.token, SessionManager.instance.getToken());
    }

    @Test
    public void bannedAccountIsSignedOutAndShownTheBan() throws Exception {
        Accounts.Account account = StandInApp.signIn("Ann");
        account.extra.put(Accounts.FORBIDDEN, "Spam in rooms");
        // the ban's evidence picture, an upload the stand-in serves
        StandInApp.server().area(ProfileRoutes.class).uploads.put("proof.jpg", new byte[]{1});
        account.extra.put(Accounts.FORBIDDEN_IMAGES, Arrays.asList("proof.jpg"));
        // profile completion asks the stand-in for its preset faces: a session request
        FillInfoAct.start(RuntimeEnvironment.getApplication(), 7);
        Robolectric.buildActivity(FillInfoAct.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Intent[] started = new Intent[1];
        StandInApp.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertFalse(UserAccountManager.instance.isLoggedIn());
        assertEquals(VideoListActivity.class.getName(), started[0].getComponent().getClassName());
        LoginMainAct login = Robolectric.buildActivity(LoginMainAct.class,
                (Intent) started[0].getParcelableExtra("login_intent")).setup().get();
        assertTrue(login.forbidDialog.isShowing());
        assertEquals("Spam in rooms(" + DeviceUtils.getDeviceIdParam() + ")",
                ((TextView) login.forbidDialog.findViewById(R.id.forbid_desc)).getText().toString());
        // its picture opens full screen
        RecyclerView pictures = login.forbidDialog.findViewById(R.id.forbid_img_list);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 480, 300);
        pictures.getChildAt(0).findViewById(R.id.forbid_img).performClick();
        Intent viewer = shadowOf(login).getNextStartedActivity();
        assertEquals(BigPictureActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(StandInApp.server().url() + "/upload/file/proof.jpg", Robolectric.buildActivity(BigPictureActivity.class, viewer).setup().get().picUrl);
    }

    @Test
    public void logoutFromSettingsClearsAccountAndReturnsToLogin() throws Exception {
        Accounts.Account account = StandInApp.signIn("Ann");
        SettingAct settings = SettingActTest.openSettings();

        settings.findViewById(R.id.item_logout).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(confirm, settings.getString(R.string.confirm_logout_confirm), View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(UserAccountManager.instance.isLoggedIn());
        assertFalse(new UserAccountManager().isLoggedIn());
        assertEquals("", SessionManager.instance.getToken());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        Intent login = next.getParcelableExtra("login_intent");
        assertEquals(account.uid, ((AccountInfo) login.getParcelableExtra("LOGIN_PARAM_ACCOUNT")).uid);

        // job A3: signing out fetches the login channels; the chooser shows the stand-in's
        StandInApp.waitFor(() -> VoiceCheckManager.getInstance().result != null);
        LoginMainAct chooser = Robolectric.buildActivity(LoginMainAct.class, login).setup().get();
        assertEquals(104, chooser.recordGroups.showBig.get(0).itemId);
        assertEquals(3, chooser.iconLayout.getChildCount()); // Twitter, Instagram, e-mail (no Facebook app here)
        chooser.iconLayout.getChildAt(2).performClick();
        StandInApp.next(chooser, EmailAct.class);
    }
}
