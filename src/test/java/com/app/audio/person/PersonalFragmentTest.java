package com.app.audio.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.live.activity.VideoListActivity;
import com.app.moments.activity.MyMomentsActivity;
import com.app.user.FavorActivity;
import com.torrovex.wallet.WalletAct;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.StandInApp;

/** Job H1: the Me page inside the home screen, filled from the stand-in; its entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void meTabShowsTheAccountFromTheStandInAndItsEntriesOpenTheirScreens() throws Exception {
        Accounts.Account me = StandInApp.signIn("Mona");
        me.info.put("short_id", "778899");
        StandInApp.server().accounts.addCoins(me, 120);
        for (int i = 0; i < 2; i++) {
            StandInApp.call("/nujoom-room/v1/user/following", StandInApp.server().accounts.create().token, "open_id", me.uid);
        }
        StandInApp.call("/nujoom-room/v1/user/following", me.token, "open_id", StandInApp.server().accounts.create().uid);

        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        activity.switchToMyAttribute(0, -1);
        ShadowLooper.idleMainLooper();
        PersonalFragment fragment = activity.personalFragment;
        StandInApp.waitFor(() -> "2".equals(fragment.headView.bottomView.fansView.getText().toString()));
        assertEquals("Mona", fragment.headView.nameView.getText().toString());
        assertEquals("ID:778899", fragment.headView.idView.getText().toString());
        assertEquals("1", fragment.headView.bottomView.followingView.getText().toString());
        assertEquals("120", fragment.headView.bottomView.coinsView.getText().toString());

        fragment.walletCodeView.performClick();
        assertEquals(WalletAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.momentsCodeView.performClick();
        assertEquals(MyMomentsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.headView.bottomView.findViewById(R.id.ll_fans).performClick();
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavorActivity.class.getName(), fans.getComponent().getClassName());
        for (int id : new int[]{R.id.cl_shop_code, R.id.cl_mybag_code, R.id.cl_vip_code, R.id.cl_level_code,
                R.id.cl_event_center_code, R.id.cl_community}) {
            fragment.getView().findViewById(id).performClick();
            assertNotNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
