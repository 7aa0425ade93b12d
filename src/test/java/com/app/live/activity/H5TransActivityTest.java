package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.app.audio.person.EditPersonalActivity;
import com.app.audio.room.CreateRoomActivity;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.vote.view.VoteHistoryAct;
import com.app.audio.tag.TagAct;
import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.LoginMainAct;
import com.app.otherpage.PersonPageActivity;
import com.app.user.login.view.activity.bindphone.FillInfoAct;

import app.feedback.ping.NetDiagUtils;
import app.feedback.ping.ServerUrls;
import app.net.request.UserAccountManager;
import com.torrovex.wallet.WalletAct;

import server.Accounts;
import server.StandInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job L2: deep links enter through H5TransActivity, past the login and profile checks, to their targets. */
@RunWith(RobolectricTestRunner.class)
public class H5TransActivityTest {

    @Test
    public void linkFromSignedOutUserOpensLogin() {
        NetDiagUtils.authorizePrivacy();
        // signed out (the account manager outlives one test's app start)
        UserAccountManager.instance.saveAccount(UserAccountManager.instance.guestAccount.clone());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/room?id=1"))
                .setClass(RuntimeEnvironment.getApplication(), H5TransActivity.class);
        H5TransActivity trans = Robolectric.buildActivity(H5TransActivity.class, link).setup().get();
        Intent next = shadowOf(trans).getNextStartedActivity();
        assertEquals(LoginMainAct.class.getName(), next.getComponent().getClassName());
    }

    private static H5TransActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), H5TransActivity.class);
        return Robolectric.buildActivity(H5TransActivity.class, intent).setup().get();
    }

    @Test
    public void signedInLinkAsksForTheProfileFirstThenOpensTheStandInsPageInTheApp() throws Exception {
        StandInApp.signIn("Nick");
        AccountInfo me = UserAccountManager.instance.getCurrentAccount();
        me.filled = 0; // the profile is not completed yet
        UserAccountManager.instance.saveAccount(me);
        String page = ServerUrls.getBaseUrl() + "/activity/event.html";
        String link = "joymenujoom://openh5?url=" + Uri.encode(page);
        H5TransActivity trans = open(link);
        assertEquals(FillInfoAct.class.getName(), shadowOf(trans).getNextStartedActivity().getComponent().getClassName());

        me = UserAccountManager.instance.getCurrentAccount();
        me.filled = 1;
        UserAccountManager.instance.saveAccount(me);
        trans = open(link);
        Intent next = shadowOf(trans).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, ((H5ParamAct) next.getSerializableExtra("param")).getUrl());
        assertTrue(page.startsWith(StandInApp.server().url()));
    }

    private static Intent routed(String link, Class<?> target) {
        Intent next = shadowOf(open(link)).getNextStartedActivity();
        assertEquals(link, target.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachRouterTargetOpensItsScreen() throws Exception {
        // the system hands a link of the app's scheme to its link entry
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("joymenujoom://tagspage")).addCategory(Intent.CATEGORY_BROWSABLE), 0);
        assertEquals(H5TransActivity.class.getName(), entry.activityInfo.name);
        StandInApp.signIn("Nick");
        Accounts.Account sami = StandInApp.server().accounts.create();
        assertEquals(sami.uid, routed("joymenujoom://profile?uid=" + sami.uid, PersonPageActivity.class).getStringExtra("USER_ID"));
        // a source that is no number still opens the profile
        assertEquals(sami.uid, routed("joymenujoom://profile?uid=" + sami.uid + "&source=share", PersonPageActivity.class).getStringExtra("USER_ID"));
        assertEquals("r7", routed("joymenujoom://votehistory?roomId=r7", VoteHistoryAct.class).getStringExtra("room_id"));
        routed("joymenujoom://openroom?roomid=r7", LiveAudioPlayerActivity.class);
        routed("joymenujoom://openhome?tab=1", VideoListActivity.class);
        routed("joymenujoom://wallet?tab=1", WalletAct.class);
        routed("joymenujoom://editpage", EditPersonalActivity.class);
        routed("joymenujoom://createroom?source=3", CreateRoomActivity.class);
        routed("joymenujoom://tagspage", TagAct.class);
        String page = ServerUrls.getBaseUrl() + "/activity/event.html";
        assertEquals(page, ((H5ParamAct) routed(page, CommonWebViewActivity.class).getSerializableExtra("param")).getUrl());
        // a link the router doesn't know opens home
        routed("joymenujoom://nowhere", VideoListActivity.class);
    }
}
