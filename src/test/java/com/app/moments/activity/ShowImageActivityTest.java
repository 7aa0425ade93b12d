package com.app.moments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.livesdk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.StandInApp;


// Job G2: the full-screen picture pager, opened from a picture of a moment on the stand-in
@RunWith(RobolectricTestRunner.class)
public class ShowImageActivityTest {

    @Test
    public void tappedMomentPictureOpensThePagerAtThatPicture() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        JSONArray pics = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            pics.put(new JSONObject().put("pic_url", "https://img.example/full" + i + ".jpg").put("image_type", "jpg"));
        }
        String feedId = StandInApp.call("/feed-app/v1/feed/add", me.token, "text", "three pictures",
                "pics", pics.toString()).getJSONObject("data").getString("feed_id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetaileActivity.class);
        intent.putExtra("dynamic_feed_id", feedId);
        intent.putExtra("DYNAMIC_SOURCE", 4);
        MomentDetaileActivity detail = Robolectric.buildActivity(MomentDetaileActivity.class, intent).setup().get();
        StandInApp.waitFor(() -> detail.commentFragment != null);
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
