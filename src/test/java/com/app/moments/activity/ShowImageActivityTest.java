package com.app.moments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.livesdk.R;
import com.pelsaria.lmfeed.model.PelsaRiaContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaPicModel;
import com.pelsaria.lmfeed.model.PelsaRiaThumbnailModel;
import com.pelsaria.lmfeed.model.PelsaRiaUserModel;

import app.model.holder.TypedRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

// Job: the full-screen picture pager, opened from a moment's picture
@RunWith(RobolectricTestRunner.class)
public class ShowImageActivityTest {

    @Test
    public void tappedMomentPictureOpensThePagerAtThatPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetaileActivity.class);
        intent.putExtra("dynamic_feed_id", "feed7");
        intent.putExtra("DYNAMIC_SOURCE", 4);
        MomentDetaileActivity detail = Robolectric.buildActivity(MomentDetaileActivity.class, intent).setup().get();
        List<PelsaRiaPicModel> pics = new ArrayList<>();
        List<PelsaRiaThumbnailModel> thumbs = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            PelsaRiaPicModel pic = new PelsaRiaPicModel();
            pic.setPicUrl("https://img.example/full" + i + ".jpg");
            pics.add(pic);
            PelsaRiaThumbnailModel thumb = new PelsaRiaThumbnailModel();
            thumb.setPicUrl("https://img.example/thumb" + i + ".jpg");
            thumbs.add(thumb);
        }
        PelsaRiaContentModel content = new PelsaRiaContentModel();
        content.setText("three pictures");
        content.setPic(pics);
        content.setThumbnail(thumbs);
        PelsaRiaUserModel author = new PelsaRiaUserModel();
        author.setUid("u9");
        PelsaRiaItemModel item = new PelsaRiaItemModel();
        item.setFeedId("feed7");
        item.setUserId("u9");
        item.setCommentCount("0");
        item.setLikeCount("0");
        item.setUser(author);
        item.setContent(content);
        TypedRecord<PelsaRiaItemModel> result = new TypedRecord<>();
        result.type = 200;
        result.value = item;
        detail.onFeedDetailLoaded(result);
        ShadowLooper.idleMainLooper();
        detail.topView.picList.measure(0, 0);
        detail.topView.picList.layout(0, 0, 480, 800);

        detail.topView.picList.getChildAt(1).findViewById(R.id.fiw_moments_pic).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), next.getComponent().getClassName());
        ShowImageActivity pager = Robolectric.buildActivity(ShowImageActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.viewPager.getAdapter().getCount());
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, pager.hintText.getVisibility());
        assertEquals("2 / 3", pager.hintText.getText().toString());

        pager.findViewById(R.id.imge_back).performClick();
        assertTrue(pager.isFinishing());
    }
}
