package com.app.audio.room.vote.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.audio.room.vote.net.VoteHistoryListRequest;

// Job C16: vote history (VoteHistoryAct)
@RunWith(RobolectricTestRunner.class)
public class VoteHistoryActTest {

    @After
    public void tearDown() {
        HttpManager.instance = null;
    }

    @Test
    public void showsRoundAndHistoryTabsAndLoadsTheRoomsRecords() {
        final List<HttpMsg> sent = new ArrayList<>();
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                sent.add(msg);
                return 0;
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteHistoryAct.class);
        intent.putExtra("room_id", "room42");
        VoteHistoryAct activity = Robolectric.buildActivity(VoteHistoryAct.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        VoteHistoryListFragment fragment = activity.listFragment;
        assertTrue(fragment.getDialog().isShowing());
        assertEquals(2, fragment.tabLayout.getTabCount());
        VoteHistoryListRequest request = null;
        for (HttpMsg msg : sent) {
            if (msg instanceof VoteHistoryListRequest) {
                request = (VoteHistoryListRequest) msg;
                break;
            }
        }
        assertEquals("room42", request.roomId);
        assertEquals(1, request.page);

        fragment.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
