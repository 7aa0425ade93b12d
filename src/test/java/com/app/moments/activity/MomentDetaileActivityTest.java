package com.app.moments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.pelsaria.lmfeed.model.PelsaRiaCommentModel;
import com.pelsaria.lmfeed.model.PelsaRiaLikesUserModle;
import com.pelsaria.lmfeed.model.PelsaRiaReplyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;

/** Job G3: a moment's detail from the stand-in; a comment and a reply, deleting one's comment, the likes tab, following the author. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetaileActivityTest {

    @Test
    public void commentReplyDeleteLikesAndFollowReachTheStandIn() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account lina = StandInApp.server().accounts.create();
        lina.info.put("nickname", "Lina");
        String feedId = StandInApp.call("/feed-app/v1/feed/add", lina.token, "text", "hello moments")
                .getJSONObject("data").getString("feed_id");
        StandInApp.call("/feed-app/v1/feed/like", lina.token, "feed_id", feedId);
        ProfileRoutes.Feed feed = StandInApp.server().area(ProfileRoutes.class).feeds.get(feedId);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetaileActivity.class);
        intent.putExtra("dynamic_feed_id", feedId);
        intent.putExtra("DYNAMIC_SOURCE", 4);
        MomentDetaileActivity act = Robolectric.buildActivity(MomentDetaileActivity.class, intent).setup().get();
        StandInApp.waitFor(() -> act.likesFragment != null && act.likesFragment.items.size() == 2);
        assertEquals("hello moments", act.topView.titleText.getText().toString());
        assertEquals("1", act.topView.likeCount.getText().toString());
        assertEquals("Lina", act.nicknameText.getText().toString());
        assertEquals("Lina", ((PelsaRiaLikesUserModle) act.likesFragment.items.get(0)).getNickname());

        act.commentEdit.setText("nice one");
        act.commentPostButton.performClick();
        StandInApp.waitFor(() -> act.commentFragment.items.size() == 2 && !act.commentFragment.requesting);
        assertEquals("nice one", feed.comments.get(0).text);
        assertEquals(me.uid, feed.comments.get(0).uid);
        assertEquals("nice one", ((PelsaRiaCommentModel) act.commentFragment.items.get(0)).getContent().getText());

        // a tap on the comment replies to it
        RecyclerView comments = act.commentFragment.recyclerView;
        MyMomentsActivityTest.layOut(comments);
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        act.commentEdit.setText("thanks");
        act.commentPostButton.performClick();
        StandInApp.waitFor(() -> act.commentFragment.items.size() == 3 && !act.commentFragment.requesting);
        assertEquals("thanks", feed.comments.get(0).replies.get(0).text);
        assertEquals("thanks", ((PelsaRiaReplyModel) act.commentFragment.items.get(1)).getContent().getText());

        // the commenter deletes the comment from its menu
        MyMomentsActivityTest.layOut(comments);
        comments.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        act.commentFragment.actionDialog.findViewById(R.id.layout_dynamic_delete).performClick();
        StandInApp.waitFor(() -> feed.comments.isEmpty() && !act.commentFragment.requesting);
        assertTrue(act.commentFragment.items.stream().noneMatch(item -> item instanceof PelsaRiaCommentModel));

        assertEquals(View.VISIBLE, act.followButton.getVisibility());
        act.followButton.performClick();
        StandInApp.waitFor(() -> act.followButton.getVisibility() == View.GONE);
        assertTrue(me.following.contains(lina.uid));
    }

    @Test
    public void anUnlikeRefusedOnceLeavesTheLikeToBeRemovedByTheNextTap() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account lina = StandInApp.server().accounts.create();
        String feedId = StandInApp.call("/feed-app/v1/feed/add", lina.token, "text", "hello moments")
                .getJSONObject("data").getString("feed_id");
        StandInApp.call("/feed-app/v1/feed/like", me.token, "feed_id", feedId);
        ProfileRoutes.Feed feed = StandInApp.server().area(ProfileRoutes.class).feeds.get(feedId);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetaileActivity.class);
        intent.putExtra("dynamic_feed_id", feedId);
        MomentDetaileActivity act = Robolectric.buildActivity(MomentDetaileActivity.class, intent).setup().get();
        StandInApp.waitFor(() -> act.likesFragment != null && act.likesFragment.items.size() == 2 && !act.requesting);
        assertEquals("1", act.topView.likeCount.getText().toString());
        // the unlike is refused while the risk control holds the account
        me.extra.put(Accounts.RISK, 50800);
        act.topView.likeIcon.performClick();
        StandInApp.waitFor(() -> !act.requesting);
        me.extra.remove(Accounts.RISK);
        act.topView.likeIcon.performClick();
        StandInApp.waitFor(() -> !act.requesting);
        assertTrue(feed.likers.isEmpty());
        assertEquals("0", act.topView.likeCount.getText().toString());
    }

    @Test
    public void aCommentSentAfterShowingRepliesIsANewComment() throws Exception {
        StandInApp.signIn("Nick");
        Accounts.Account lina = StandInApp.server().accounts.create();
        String feedId = StandInApp.call("/feed-app/v1/feed/add", lina.token, "text", "hello moments")
                .getJSONObject("data").getString("feed_id");
        String commentId = StandInApp.call("/feed-app/v1/comment/add", lina.token, "feed_id", feedId, "text", "first")
                .getJSONObject("data").getString("comment_id");
        StandInApp.call("/feed-app/v1/comment/reply", lina.token, "comment_id", commentId, "text", "second");
        ProfileRoutes.Feed feed = StandInApp.server().area(ProfileRoutes.class).feeds.get(feedId);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetaileActivity.class);
        intent.putExtra("dynamic_feed_id", feedId);
        MomentDetaileActivity act = Robolectric.buildActivity(MomentDetaileActivity.class, intent).setup().get();
        StandInApp.waitFor(() -> act.commentFragment != null && act.commentFragment.items.size() == 3);
        act.commentEdit.setText("nice");
        act.commentPostButton.performClick();
        StandInApp.waitFor(() -> act.commentFragment.items.size() == 4 && !act.commentFragment.requesting);
        RecyclerView comments = act.commentFragment.recyclerView;
        MyMomentsActivityTest.layOut(comments);
        comments.findViewHolderForAdapterPosition(2).itemView.performClick(); // the replies' footer shows the reply
        assertTrue(act.commentFragment.items.get(2) instanceof PelsaRiaReplyModel);
        act.commentEdit.setText("great");
        act.commentPostButton.performClick();
        StandInApp.waitFor(() -> feed.comments.size() == 3 || feed.comments.get(0).replies.size() == 2);
        assertEquals(1, feed.comments.get(0).replies.size());
        assertEquals("great", feed.comments.get(2).text);
    }
}
