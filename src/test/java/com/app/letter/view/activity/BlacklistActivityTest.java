package com.app.letter.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.person.relation.BlackListFrg;
import com.app.dialog.LMDialogFragment;
import com.app.live.activity.SettingAct;
import com.app.live.activity.SettingActTest;
import com.nujoom.live.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.personal.relation.BlackListRefreshListener;
import server.Accounts;
import server.StandInApp;

// Job E4: block list
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {

    @Test
    public void listsTheBlockedUsersAndUnblockingLetsTheirLettersThrough() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        peer.info.put("nickname", "Alice");
        // blocked from the chat, the user card or a profile (each sends the same request)
        StandInApp.call("/nujoom-room/v1/userblack/set", me.token, "buid", peer.uid);

        SettingAct settings = SettingActTest.openSettings();
        settings.findViewById(R.id.item_black_list).performClick();
        BlacklistActivity activity = StandInApp.next(settings, BlacklistActivity.class);
        BlackListFrg page = activity.fragments.get(0);
        StandInApp.waitFor(() -> page.adapter.getItemCount() == 1);
        RecyclerView list = page.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Alice", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.iv_follow_btn).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LMDialogFragment && ((LMDialogFragment) fragment).proxy instanceof TwoButtonWithTitleDialog) {
                ((TwoButtonWithTitleDialog) ((LMDialogFragment) fragment).proxy).secondButton.performClick(); // confirm
            }
        }
        StandInApp.waitFor(() -> page.adapter.getItemCount() == 0);
        assertFalse(me.blocked.contains(peer.uid));
        JSONObject letter = StandInApp.call("/VoiceConverse/pushConverseData", peer.token, "rid", me.uid, "content", "hi");
        assertEquals("200", letter.getJSONObject("data").getString("code"));

        // refreshed empty, then refreshed after blocking again: the list shows again
        new BlackListRefreshListener(page).onRefresh();
        StandInApp.waitFor(() -> list.getVisibility() == View.GONE && !page.presenter3.loading.get());
        StandInApp.call("/nujoom-room/v1/userblack/set", me.token, "buid", peer.uid);
        new BlackListRefreshListener(page).onRefresh();
        StandInApp.waitFor(() -> page.adapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
