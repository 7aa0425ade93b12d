package com.app.letter.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Accounts;
import server.StandInApp;

// Job E3: contacts
@RunWith(RobolectricTestRunner.class)
public class MsgContactActivityTest {

    @Test
    public void contactsTabListsTheMutualFollowsTheStandInHolds() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account alice = StandInApp.server().accounts.create();
        alice.info.put("nickname", "Alice");
        Accounts.Account bob = StandInApp.server().accounts.create();
        bob.info.put("nickname", "Bob");
        StandInApp.server().accounts.follow(me, alice, true);
        StandInApp.server().accounts.follow(alice, me, true);
        StandInApp.server().accounts.follow(me, bob, true); // Bob does not follow back

        // as the message centre's contact entry starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgContactActivity.class);
        intent.putExtra("form", 0);
        intent.putExtra("uid", me.uid);
        MsgContactActivity activity = Robolectric.buildActivity(MsgContactActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(activity.getString(R.string.contacts), pager.getAdapter().getPageTitle(0).toString());
        StandInApp.waitFor(() -> activity.contactFragment.contactList.getVisibility() == View.VISIBLE);
        RecyclerView list = activity.contactFragment.contactList;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.msg_contact_username);
            if (name != null && name.length() > 0) {
                names.add(name.getText().toString());
            }
        }
        assertEquals("[Alice]", names.toString());
        assertEquals(true, StandInApp.server().wasRequested("/userFollow/getFriendListShip"));
    }
}
