package com.app.moments.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.pelsaria.lmfeed.model.PelsaRiaContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;

import app.model.holder.TypedRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job G3: a moment's detail with its comments and likes tabs. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetaileActivityTest {

    @Test
    public void loadedMomentFillsTheHeaderAndBothTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetaileActivity.class);
        intent.putExtra("dynamic_feed_id", "feed7");
        intent.putExtra("DYNAMIC_SOURCE", 4);
        MomentDetaileActivity act = Robolectric.buildActivity(MomentDetaileActivity.class, intent).setup().get();
        assertEquals("feed7", act.feedId);

        PelsaRiaUserModel author = new PelsaRiaUserModel();
        author.setUid("u9");
        author.setNickname("Lina");
        PelsaRiaContentModel content = new PelsaRiaContentModel();
        content.setText("hello moments");
        PelsaRiaItemModel item = new PelsaRiaItemModel();
        item.setFeedId("feed7");
        item.setUserId("u9");
        item.setCommentCount("3");
        item.setLikeCount("12");
        item.setIsLiked(1);
        item.setUser(author);
        item.setContent(content);
        TypedRecord<PelsaRiaItemModel> result = new TypedRecord<>();
        result.type = 200;
        result.value = item;
        act.onFeedDetailLoaded(result);
        ShadowLooper.idleMainLooper();

        assertEquals("hello moments", act.topView.titleText.getText().toString());
        assertEquals("3", act.topView.commentCount.getText().toString());
        assertEquals("12", act.topView.likeCount.getText().toString());
        assertEquals(true, act.topView.likeIcon.isSelected());
        assertEquals("Lina", act.nicknameText.getText().toString());
        assertEquals(View.VISIBLE, act.followButton.getVisibility());
        assertEquals(2, act.viewPager.getAdapter().getItemCount());
    }
}
