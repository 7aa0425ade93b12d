package com.app.moments.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelsaria.lmfeed.model.PelsaRiaNoticeModel;

import com.app.live.activity.VideoListActivity;
import com.app.moments.recyadapter.LoadMoreFooterAdapter;

import app.model.holder.TypedRecord;
import app.msg.ui.MessageListPresenter;
import d.a.k0.conversation.MsgManager;
import d.a.k0.conversation.NoticeMsgBO;

import server.Accounts;
import server.StandInApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job G4: moment notices from the stand-in, their count on the Messages tab, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class MomentsNoticeActivityTest {

    @Test
    public void anotherUsersLikeAndCommentAreListedAndATapOpensTheMoment() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account lina = StandInApp.server().accounts.create();
        lina.info.put("nickname", "Lina");
        String feedId = StandInApp.call("/feed-app/v1/feed/add", me.token, "text", "my moment")
                .getJSONObject("data").getString("feed_id");
        StandInApp.call("/feed-app/v1/feed/like", lina.token, "feed_id", feedId);
        StandInApp.call("/feed-app/v1/comment/add", lina.token, "feed_id", feedId, "text", "lovely");
        // the home screen's Messages tab counts them
        Robolectric.buildActivity(VideoListActivity.class).setup();
        MsgManager messages = MessageListPresenter.SingletonHolder.INSTANCE.chatList;
        StandInApp.waitFor(() -> messages.contains(-1, "-1")
                && "lovely".equals(((NoticeMsgBO) messages.find(-1, "-1")).notice.getText()));
        assertEquals(2, ((NoticeMsgBO) messages.find(-1, "-1")).noticeType);

        MomentsNoticeActivity act = Robolectric.buildActivity(MomentsNoticeActivity.class).setup().get();
        StandInApp.waitFor(() -> act.items.size() == 3); // the two notices and the load-more footer
        assertEquals(View.VISIBLE, act.recyclerView.getVisibility());
        PelsaRiaNoticeModel newest = (PelsaRiaNoticeModel) act.items.get(0);
        assertEquals("lovely", newest.getText());
        assertEquals("Lina", newest.getSender().getNickname());
        assertEquals(0, StandInApp.call("/feed-app/v1/notice/status", me.token).getJSONObject("data").getInt("new_num"));

        MyMomentsActivityTest.layOut(act.recyclerView);
        act.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MomentDetaileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(feedId, next.getStringExtra("dynamic_feed_id"));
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
