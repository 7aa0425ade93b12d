package com.app.audio.room.vote.configuration.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.module.ModuleType;
import com.app.dialog.LMDialogFragment;
import com.app.common.http.HttpMsg;
import com.app.livesdk.R;

import app.net.request.AccountManager2;
import app.room.bottombutton.RoomPageForTest;
import app.vote.request.GetActivityInfoRequest;
import app.vote.request.SetActivityInfoRequest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

// Job C16: vote and wheel configuration — the owner configures a topic or a user vote (wheel rounds) and starts it; the request carries what was entered
@RunWith(RobolectricTestRunner.class)
public class VoteConfigureFraTest {

    private RoomPageForTest room;

    @Before
    public void enterRoomAsOwner() throws Exception {
        room = RoomPageForTest.open("h1", 0, null);
        // The room's vote module loads the room's vote info: the last vote was closed.
        room.chat.getModule(ModuleType.VoteConfigure);
        answer(room.lastSent(GetActivityInfoRequest.class), "{\"status\":200,\"data\":{\"default_topic_title\":[\"Best food?\",\"Best song?\"],"
                + "\"activity_info\":{\"aid\":3,\"atype\":2,\"status\":4,\"title\":\"Best food?\"}}}");
    }

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    private static void answer(HttpMsg request, String reply) {
        request.getListener().onResponse(200, new HashMap<String, String>(), reply.length(), reply, 0);
        ShadowLooper.idleMainLooper();
    }

    private VoteConfigureFra openConfiguration() {
        VoteConfigureFra configure = new VoteConfigureFra();
        configure.voteController = room.chat.getLiveRoomInfo();
        configure.show(room.activity.getSupportFragmentManager(), "voteConfigure");
        ShadowLooper.idleMainLooper();
        return configure;
    }

    private static void enterOption(RecyclerView rows, int row, String text) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.edit_option)).setText(text);
    }

    @Test
    public void topicVoteStartsWithTheEnteredOptions() throws Exception {
        VoteConfigureFra configure = openConfiguration();
        ConfigureTypeFra typePage = (ConfigureTypeFra) configure.pages.get(0);
        typePage.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        TopicVoteFra topic = (TopicVoteFra) typePage.fragments.get(1);
        enterOption(topic.optionLayout.recyclerView, 0, "Pizza");
        enterOption(topic.optionLayout.recyclerView, 1, "Sushi");
        topic.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, configure.viewPager.getCurrentItem());

        configure.chanceFra.nextButton.performClick();
        SetActivityInfoRequest start = room.lastSent(SetActivityInfoRequest.class);
        assertNotNull(start);
        assertEquals("2", start.params.get("atype"));
        JSONArray options = new JSONArray(start.params.get("topic"));
        assertEquals(2, options.length());
        assertEquals("Pizza", options.getJSONObject(0).getString("topic_name"));
        assertEquals("Sushi", options.getJSONObject(1).getString("topic_name"));
        assertEquals("Best food?", start.params.get("title"));
        assertEquals("r7", start.params.get("roomid"));
        assertEquals(AccountManager2.instance.getUserId(), start.params.get("tuid"));
        assertEquals("1", start.params.get("vote_number"));
        assertEquals("1", start.params.get("status"));

        answer(start, "{\"status\":200,\"data\":{\"activity_info\":{\"aid\":4,\"atype\":2,\"status\":1,\"title\":\"Best food?\"}}}");
        assertEquals(4, room.core.audioEffectManager.getBoard().activityInfo.actId);
        assertTrue(configure.isRemoving() || configure.getDialog() == null || !configure.getDialog().isShowing());
    }

    @Test
    public void aTopicVoteWithOneOptionIsRefused() {
        VoteConfigureFra configure = openConfiguration();
        ConfigureTypeFra typePage = (ConfigureTypeFra) configure.pages.get(0);
        typePage.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        TopicVoteFra topic = (TopicVoteFra) typePage.fragments.get(1);
        enterOption(topic.optionLayout.recyclerView, 0, "Pizza");
        topic.nextButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(room.activity.getString(R.string.vote_user_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, configure.viewPager.getCurrentItem());
        assertNull(room.lastSent(SetActivityInfoRequest.class));
    }

    @Test
    public void userVoteGoesThroughTheWheelAndStartsWithItsRounds() {
        VoteConfigureFra configure = openConfiguration();
        UserVoteFra user = (UserVoteFra) ((ConfigureTypeFra) configure.pages.get(0)).fragments.get(0);
        user.nameInput.setText("Best singer");
        user.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        // Nobody is on the mic yet: the owner is warned first and goes on.
        TwoButtonWithTitleDialog guide = null;
        for (Fragment shown : room.activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof LMDialogFragment && ((LMDialogFragment) shown).proxy instanceof TwoButtonWithTitleDialog) {
                guide = (TwoButtonWithTitleDialog) ((LMDialogFragment) shown).proxy;
            }
        }
        assertEquals(room.activity.getString(R.string.vote_configure_count_limit), guide.titleView.getText().toString());
        guide.secondButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, configure.viewPager.getCurrentItem());

        configure.chanceFra.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, configure.viewPager.getCurrentItem());
        configure.wheelFra.numberPicker.setValue(2);
        configure.wheelFra.nextButton.performClick();

        SetActivityInfoRequest start = room.lastSent(SetActivityInfoRequest.class);
        assertEquals("1", start.params.get("atype"));
        assertEquals("Best singer", start.params.get("title"));
        assertEquals("r7", start.params.get("roomid"));
        assertEquals("1", start.params.get("vote_number"));
        assertEquals("3", start.params.get("round"));
        assertEquals("1", start.params.get("status"));
    }
}
