package com.app.moments.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelsaria.lmfeed.model.PelsaRiaNoticeModel;

import com.app.moments.recyadapter.LoadMoreFooterAdapter;

import app.model.holder.TypedRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job G4: moment notices, a page of notices and opening one. */
@RunWith(RobolectricTestRunner.class)
public class MomentsNoticeActivityTest {

    @Test
    public void aPageOfNoticesIsListedAndATapOpensTheMomentAsRead() {
        MomentsNoticeActivity act = Robolectric.buildActivity(MomentsNoticeActivity.class).setup().get();

        PelsaRiaNoticeModel notice = new PelsaRiaNoticeModel();
        notice.setObj_id("feed7");
        notice.setText("liked your moment");
        List<PelsaRiaNoticeModel> data = new ArrayList<>();
        data.add(notice);
        TypedRecord<List<PelsaRiaNoticeModel>> page = new TypedRecord<>();
        page.type = 200;
        page.url = "c1";
        page.value = data;
        act.onPageLoaded(page);
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, act.recyclerView.getVisibility());
        assertEquals(View.GONE, act.emptyLayout.getVisibility());
        assertEquals(2, act.adapter.getItemCount()); // the notice and the load-more footer
        assertEquals("c1", act.pageCursor);

        act.onItemClick(null, 0);
        assertEquals(1, notice.getIs_read());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MomentDetaileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("feed7", next.getStringExtra("dynamic_feed_id"));
        assertEquals(4, next.getIntExtra("DYNAMIC_SOURCE", -1));
    }

    private static TypedRecord<List<PelsaRiaNoticeModel>> page(String cursor, String... ids) {
        List<PelsaRiaNoticeModel> data = new ArrayList<>();
        for (String id : ids) {
            PelsaRiaNoticeModel notice = new PelsaRiaNoticeModel();
            notice.setObj_id(id);
            data.add(notice);
        }
        TypedRecord<List<PelsaRiaNoticeModel>> page = new TypedRecord<>();
        page.type = 200;
        page.url = cursor;
        page.value = data;
        return page;
    }

    @Test
    public void laterPagesGoBeforeTheFooterAndAFailedFirstLoadShowsTheEmptyView() {
        MomentsNoticeActivity act = Robolectric.buildActivity(MomentsNoticeActivity.class).setup().get();
        act.onPageLoaded(page("c1", "a"));
        act.onPageLoaded(page("c2", "b", "c"));
        ShadowLooper.idleMainLooper();
        assertEquals(4, act.items.size());
        assertEquals("c", ((PelsaRiaNoticeModel) act.items.get(2)).getObj_id());
        assertEquals(LoadMoreFooterAdapter.LoadMoreFooter.class, act.items.get(3).getClass());
        assertEquals("c2", act.pageCursor);

        MomentsNoticeActivity empty = Robolectric.buildActivity(MomentsNoticeActivity.class).setup().get();
        TypedRecord<List<PelsaRiaNoticeModel>> failed = new TypedRecord<>();
        failed.type = 500;
        empty.onPageLoaded(failed);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
        assertEquals(false, empty.loading);
    }
}
