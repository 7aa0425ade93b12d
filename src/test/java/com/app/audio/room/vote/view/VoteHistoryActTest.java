package com.app.audio.room.vote.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.vote.adapter.MultiFeedAdapter;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Accounts;
import server.StandInApp;

// Job C16: a topic vote ended in the room is listed in VoteHistoryAct with its result.
@RunWith(RobolectricTestRunner.class)
public class VoteHistoryActTest {

    @Test
    public void endedRoundIsListedWithItsCounts() throws Exception {
        Accounts.Account host = StandInApp.signIn("Nick");
        Accounts.Account guest = StandInApp.server().accounts.create();
        String topics = new JSONArray().put(new JSONObject().put("topic_id", "1").put("topic_name", "Tea"))
                .put(new JSONObject().put("topic_id", "2").put("topic_name", "Coffee")).toString();
        JSONObject started = StandInApp.call("/demo-room/v1/vote/setactivityinfo", host.token, "roomid", "room42",
                "atype", "2", "title", "Drinks", "topic", topics, "vote_number", "1", "round", "1", "status", "1");
        String aid = started.getJSONObject("data").getJSONObject("activity_info").getString("aid");
        assertEquals(0, StandInApp.call("/streamhub-room/v1/vote/vote", guest.token, "roomid", "room42", "aid", aid,
                "rid", "1", "optionid", "2").getInt("data"));
        assertEquals(40202, StandInApp.call("/streamhub-room/v1/vote/vote", guest.token, "roomid", "room42", "aid", aid,
                "rid", "1", "optionid", "1").getInt("status"));
        StandInApp.call("/streamhub-room/v1/vote/end", host.token, "roomid", "room42", "aid", aid, "rid", "1", "vtype", "2");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteHistoryAct.class).putExtra("room_id", "room42");
        VoteHistoryAct activity = Robolectric.buildActivity(VoteHistoryAct.class, intent).setup().get();
        VoteCurrentRoundFragment thisRound = activity.listFragment.wheelFragment;
        StandInApp.waitFor(() -> thisRound.currentFeed != null && thisRound.currentFeed.items != null);

        assertTrue(activity.listFragment.getDialog().isShowing());
        layOut(thisRound.feedList);
        MultiFeedAdapter.FeedHolder row = (MultiFeedAdapter.FeedHolder) thisRound.feedList.findViewHolderForAdapterPosition(0);
        assertEquals("Drinks  (1/2)", row.nicknameText.getText().toString());
        assertEquals(View.VISIBLE, row.innerList.getVisibility());
        VoteItemInfo winner = row.innerAdapter.topicItems.get(0);
        assertEquals("Coffee", winner.name);
        assertEquals(1, winner.voteNumber);

        activity.listFragment.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The dialog's window is not laid out under Robolectric: lay the list out as the screen would. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
