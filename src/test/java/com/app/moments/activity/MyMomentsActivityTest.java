package com.app.moments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.moments.fragment.MomentsFragment;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;

import com.app.moments.activity.ShowImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;

/** Job G2: my moments list, paged from the stand-in, newest first; like and unlike; the author deletes a post. */
@RunWith(RobolectricTestRunner.class)
public class MyMomentsActivityTest {

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void myMomentsArePagedNewestFirstAndALikeIsCounted() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        for (int i = 1; i <= 11; i++) {
            StandInApp.call("/feed-app/v1/feed/add", me.token, "text", "moment " + i);
        }
        String picture = StandInApp.server().url() + "/upload/file/sea.jpg";
        StandInApp.call("/feed-app/v1/feed/add", me.token, "text", "moment 12",
                "pics", "[{\"pic_url\":\"" + picture + "\",\"image_type\":\"jpg\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMomentsActivity.class);
        intent.putExtra("SOURCE", 3);
        MyMomentsActivity act = Robolectric.buildActivity(MyMomentsActivity.class, intent).setup().get();
        MomentsFragment fragment = (MomentsFragment) act.getSupportFragmentManager().findFragmentById(R.id.my_dynamic_framlyout);

        StandInApp.waitFor(() -> fragment.items.size() == 11); // a page of ten and the footer
        assertEquals("moment 12", ((PelsaRiaItemModel) fragment.items.get(0)).getContent().getText());
        RecyclerView list = fragment.recyclerView;
        layOut(list);
        list.scrollBy(0, 100000); // the end of the page asks for the next one
        StandInApp.waitFor(() -> fragment.items.size() == 13);
        assertEquals("moment 1", ((PelsaRiaItemModel) fragment.items.get(11)).getContent().getText());

        list.scrollToPosition(0);
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // the newest post's picture opens full screen
        RecyclerView pictures = row.findViewById(R.id.ryv_moments_pic);
        layOut(pictures);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiw_moments_pic).performClick();
        Intent shown = shadowOf(act).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(picture, shown.getStringArrayListExtra("key_image_urls").get(0));
        row.findViewById(R.id.iv_moments_likes).performClick();
        ProfileRoutes.Feed newest = StandInApp.server().area(ProfileRoutes.class).feeds.get(
                ((PelsaRiaItemModel) fragment.items.get(0)).getFeedId());
        StandInApp.waitFor(() -> newest.likers.contains(me.uid) && !fragment.loading);
        layOut(list);
        TextView likes = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_likes_num);
        assertEquals("1", likes.getText().toString());

        // an unlike refused while the risk control holds the account leaves the like in place
        me.extra.put(Accounts.RISK, 50800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_moments_likes).performClick();
        StandInApp.waitFor(() -> !fragment.loading);
        me.extra.remove(Accounts.RISK);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_moments_likes).performClick();
        StandInApp.waitFor(() -> newest.likers.isEmpty() && !fragment.loading);
        layOut(list);
        likes = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_likes_num);
        assertEquals("0", likes.getText().toString());

        // the author opens the post and deletes it from its menu
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_moments_comments).performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        MomentDetaileActivity detail = Robolectric.buildActivity(MomentDetaileActivity.class, open).setup().get();
        StandInApp.waitFor(() -> detail.commentFragment != null);
        detail.menuButton.performClick();
        detail.menuDialog.findViewById(R.id.layout_dynamic_delete).performClick();
        StandInApp.waitFor(detail::isFinishing);
        assertFalse(StandInApp.server().area(ProfileRoutes.class).feeds.containsKey(newest.id));
        assertEquals(11, StandInApp.server().area(ProfileRoutes.class).feeds.size());

        act.findViewById(R.id.my_dynamic_back).performClick();
        assertTrue(act.isFinishing());
    }
}
