package com.app.audio.room.vote.configuration.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.module.ModuleType;
import com.app.dialog.LMDialogFragment;
import com.app.livesdk.R;

import app.audio.room.vote.bridge.VoteListPresenter;
import app.vote.holder.RankViewHolder;
import app.feedback.ping.DeviceUtils;
import app.room.bottombutton.RoomPageForTest;
import com.app.audio.room.vote.presenter.AnnouncementBoardPresenter;
import com.app.audio.room.vote.view.VoteListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.InRoomRoutes;
import server.StandInApp;

// Job C16: vote configuration: the owner opens the set-up from the board of its ended vote (list → new vote), configures a
// topic or a user vote (with its rounds) and starts it on the stand-in;
// votes from the board's list count once per chance, another user's vote shows its count; the owner ends it with the list's end button
@RunWith(RobolectricTestRunner.class)
public class VoteConfigureFraTest {

    private RoomPageForTest room;

    private InRoomRoutes votes;

    @Before
    public void enterRoomAsOwner() throws Exception {
        // The owner enters its room while a speaker publishes; its IM connects (as after sign-in).
        room = RoomPageForTest.open("h1", 0).connected();
        votes = StandInApp.server().area(InRoomRoutes.class);
        // The room's vote module loads the room's vote info: no vote yet.
        room.chat.getModule(ModuleType.VoteConfigure);
        StandInApp.waitFor(() -> room.core.audioEffectManager.getBoard().activityInfo != null);
    }

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    /** The host's earlier vote (started and ended from its other device) leaves the board up; its list offers a new vote. */
    private VoteConfigureFra openConfiguration() throws Exception {
        String aid = StandInApp.call("/demo-room/v1/vote/setactivityinfo", room.host.token, "roomid", room.roomId,
                "title", "Warm-up", "status", "1").getJSONObject("data").getJSONObject("activity_info").getString("aid");
        StandInApp.call("/streamhub-room/v1/vote/end", room.host.token, "roomid", room.roomId, "aid", aid, "vtype", "2");
        AnnouncementBoardPresenter board = room.chat.getModule(ModuleType.VoteAnnouncementBoard);
        StandInApp.waitFor(() -> board.boardView.isShown() && board.voteModel.getVoteContent().isVoteStop());
        tapLater(board.boardView);
        ShadowLooper.idleMainLooper();
        VoteListFragment list = ((VoteListPresenter) room.chat.getModule(ModuleType.VoteList)).voteListFragment;
        assertEquals(room.activity.getString(R.string.vote_end_new), list.endCurrentRoundText.getText().toString());
        tapLater(list.endCurrentRoundText);
        ShadowLooper.idleMainLooper();
        return (VoteConfigureFra) room.chat.getFragmentManager().findFragmentByTag("voteConfigure");
    }

    /** The room's views take no tap within 500 ms of the last (DeviceUtils.isRapidClick). */
    private static void tapLater(View view) {
        StandInApp.waitFor(() -> System.currentTimeMillis() - DeviceUtils.lastClickTime >= 500);
        view.performClick();
    }

    private static void enterOption(RecyclerView rows, int row, String text) {
        // the dialog's window may not be laid out yet when an earlier test class left the looper busy
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        ((EditText) rows.getChildAt(row).findViewById(R.id.edit_option)).setText(text);
    }

    @Test
    public void topicVoteStartsWithTheEnteredOptions() throws Exception {
        VoteConfigureFra configure = openConfiguration();
        ConfigureTypeFra typePage = (ConfigureTypeFra) configure.pages.get(0);
        typePage.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        TopicVoteFra topic = (TopicVoteFra) typePage.fragments.get(1);
        titleInput(topic.titleLayout).setText("Best food?");
        enterOption(topic.optionLayout.recyclerView, 0, "Pizza");
        enterOption(topic.optionLayout.recyclerView, 1, "Sushi");
        topic.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, configure.viewPager.getCurrentItem());

        configure.chanceFra.nextButton.performClick();
        StandInApp.waitFor(() -> room.core.audioEffectManager.getBoard() != null
                && room.core.audioEffectManager.getBoard().activityInfo.status == 1);
        InRoomRoutes.Vote vote = votes.votes.get(room.roomId).get(1);
        assertEquals(2, vote.atype);
        assertEquals("Best food?", vote.title);
        assertEquals(room.host.uid, vote.hostUid);
        assertEquals(1, vote.voteNumber);
        assertEquals(1, vote.status);
        assertEquals(2, vote.topics.length());
        assertEquals("Pizza", vote.topics.getJSONObject(0).getString("topic_name"));
        assertEquals("Sushi", vote.topics.getJSONObject(1).getString("topic_name"));
        assertEquals(vote.aid, room.core.audioEffectManager.getBoard().activityInfo.actId);
        assertTrue(configure.isRemoving() || configure.getDialog() == null || !configure.getDialog().isShowing());

        AnnouncementBoardPresenter board = room.chat.getModule(ModuleType.VoteAnnouncementBoard);
        StandInApp.waitFor(() -> board.voteModel.getVoteContent().isVoteStart());
        // A tap on the board opens the round's list; the owner's one vote counts, a second finds no chance left.
        VoteListPresenter lists = room.chat.getModule(ModuleType.VoteList);
        tapLater(board.boardView);
        ShadowLooper.idleMainLooper();
        VoteListFragment list = lists.voteListFragment;
        StandInApp.waitFor(() -> list.voteListView != null && list.voteListView.getChildCount() == 2);
        list.voteListView.getChildAt(0).findViewById(R.id.tv_vote).performClick();
        StandInApp.waitFor(() -> room.activity.getString(R.string.vote_success).equals(ShadowToast.getTextOfLatestToast()));
        String pizza = vote.topics.getJSONObject(0).getString("topic_id"), sushi = vote.topics.getJSONObject(1).getString("topic_id");
        assertEquals(Integer.valueOf(1), vote.counts.get(1).get(pizza));
        list.voteListView.getChildAt(1).findViewById(R.id.tv_vote).performClick();
        StandInApp.waitFor(() -> room.activity.getString(R.string.vote_chances_used).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(room.activity.getString(R.string.vote_voting_opp, 0), list.votePromptText.getText().toString());
        assertEquals(null, vote.counts.get(1).get(sushi));

        // Another user's vote reaches the room: the board's list shows the new counts.
        Accounts.Account other = RoomPageForTest.host("Ann");
        StandInApp.call("/streamhub-room/v1/vote/vote", other.token, "roomid", room.roomId, "aid", String.valueOf(vote.aid),
                "rid", "1", "optionid", sushi);
        StandInApp.waitFor(() -> board.voteModel.getVoteContent().getVoteUserInfoList().size() == 2
                && board.voteModel.getVoteContent().getVoteUserInfoList().stream().allMatch(option -> option.voteNumber == 1));
        // The unfolded board shows both options' live counts.
        board.unfoldIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(board.boardView.recyclerView.isShown());
        for (int row = 0; row < 2; row++) {
            assertEquals("1", ((RankViewHolder) board.boardView.recyclerView.findViewHolderForAdapterPosition(row)).numView.getText().toString());
        }

        // The host ends the vote with the list's own button and confirms: the stand-in stores the round as ended.
        assertEquals(room.activity.getString(R.string.vote_end_voting), list.endCurrentRoundText.getText().toString());
        tapLater(list.endCurrentRoundText);
        ShadowLooper.idleMainLooper();
        ((TwoButtonWithTitleDialog) ((LMDialogFragment) list.getParentFragmentManager().findFragmentByTag("endAllDialog")).proxy).secondButton.performClick();
        StandInApp.waitFor(() -> vote.status == 4 && vote.ended.containsKey(1) && board.voteModel.getVoteContent().isVoteStop());
    }

    @Test
    public void aTopicVoteWithOneOptionIsRefused() throws Exception {
        VoteConfigureFra configure = openConfiguration();
        ConfigureTypeFra typePage = (ConfigureTypeFra) configure.pages.get(0);
        typePage.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        TopicVoteFra topic = (TopicVoteFra) typePage.fragments.get(1);
        titleInput(topic.titleLayout).setText("Best food?");
        enterOption(topic.optionLayout.recyclerView, 0, "Pizza");
        topic.nextButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(room.activity.getString(R.string.vote_user_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, configure.viewPager.getCurrentItem());
        assertEquals(1, votes.votes.get(room.roomId).size());
    }

    /** With no earlier titles on offer, the title row is the first row: left empty, Next asks for a title. */
    @Test
    public void aTopicVoteWithoutATitleIsRefused() throws Exception {
        VoteConfigureFra configure = openConfiguration();
        ConfigureTypeFra typePage = (ConfigureTypeFra) configure.pages.get(0);
        typePage.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        TopicVoteFra topic = (TopicVoteFra) typePage.fragments.get(1);
        enterOption(topic.optionLayout.recyclerView, 0, "Pizza");
        enterOption(topic.optionLayout.recyclerView, 1, "Sushi");
        topic.nextButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(room.activity.getString(R.string.vote_activity_title_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, configure.viewPager.getCurrentItem());
    }

    @Test
    public void userVoteGoesThroughTheWheelAndStartsWithItsRounds() throws Exception {
        VoteConfigureFra configure = openConfiguration();
        UserVoteFra user = (UserVoteFra) ((ConfigureTypeFra) configure.pages.get(0)).fragments.get(0);
        user.nameInput.setText("Best singer");
        user.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        // Nobody is on the mic yet: the owner is warned first and goes on.
        TwoButtonWithTitleDialog guide = null;
        for (Fragment shown : configure.getParentFragmentManager().getFragments()) {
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

        // (the stand-in lists the vote before it fills it in: wait for the app's answer)
        StandInApp.waitFor(() -> room.core.audioEffectManager.getBoard().activityInfo.status == 1);
        InRoomRoutes.Vote vote = votes.votes.get(room.roomId).get(1);
        assertEquals(1, vote.atype);
        assertEquals("Best singer", vote.title);
        assertEquals(1, vote.voteNumber);
        assertEquals(3, vote.roundNumber);
        assertEquals(1, vote.status);
    }

    /** The topic title's edit row (the last row of the title list). */
    private static EditText titleInput(View titles) {
        if (titles instanceof EditText) {
            return (EditText) titles;
        }
        EditText found = null;
        if (titles instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) titles).getChildCount(); i++) {
                EditText inner = titleInput(((ViewGroup) titles).getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }
}
