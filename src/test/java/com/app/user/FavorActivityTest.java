package com.app.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.person.relation.PersonalRelationAdapter;
import com.app.audio.person.relation.PersonalRelationFrg;
import com.app.otherpage.PersonPageActivity;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.request.UserAccountManager;
import app.personal.relation.PersonalRelationRefreshListener;
import server.Accounts;
import server.StandInApp;

/** Job H4: following and followers tabs, paged from the stand-in; a tap opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class FavorActivityTest {

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static int rows(PersonalRelationFrg tab) {
        return tab.adapter == null ? -1 : tab.adapter.getItemCount();
    }

    /** How many follower pages the stand-in was asked for. */
    private static int pages() {
        return (int) StandInApp.server().requests().stream().filter(r -> r.endsWith(" /userFollow/getFollowerListShip")).count();
    }

    @Test
    public void tabsListTheStandInsFollowListsPagedAndATapOpensTheProfile() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        for (String name : new String[]{"Lina", "Omar"}) {
            Accounts.Account followed = StandInApp.server().accounts.create();
            followed.info.put("nickname", name);
            StandInApp.call("/nujoom-room/v1/user/following", me.token, "open_id", followed.uid);
        }
        for (int i = 0; i < 32; i++) {
            StandInApp.call("/nujoom-room/v1/user/following", StandInApp.server().accounts.create().token, "open_id", me.uid);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FavorActivity.start(caller, 1, UserAccountManager.instance.getCurrentAccount(), 0);
        FavorActivity activity = Robolectric.buildActivity(FavorActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());

        StandInApp.waitFor(() -> rows(activity.followingFragment) == 2 && rows(activity.followerFragment) == 30);
        PersonalRelationAdapter following = activity.followingFragment.adapter;
        assertEquals("Omar", following.items.get(0).user.nickname);
        RecyclerView followers = activity.followerFragment.recyclerView;
        layOut(followers);
        // the next page is refused while the risk control holds the account, then asked for again
        int asked = pages();
        me.extra.put(Accounts.RISK, 50800);
        followers.smoothScrollBy(0, 100000);
        StandInApp.waitFor(() -> pages() > asked && !activity.followerFragment.presenter4.loading.get());
        me.extra.remove(Accounts.RISK);
        followers.smoothScrollBy(0, 100000); // the end of the page asks for the next one
        StandInApp.waitFor(() -> rows(activity.followerFragment) == 32);
        new PersonalRelationRefreshListener(activity.followerFragment).onRefresh(); // a refresh pages from the start again
        StandInApp.waitFor(() -> rows(activity.followerFragment) == 30);
        followers.smoothScrollBy(0, 100000);
        StandInApp.waitFor(() -> rows(activity.followerFragment) == 32);

        RecyclerView list = activity.followingFragment.recyclerView;
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.user_icon).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(following.items.get(1).user.uid, profile.getStringExtra("USER_ID"));
    }
}
