package com.app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.StandInApp;
import server.SystemRoutes;

/** Job J3: notification settings — the users whose live starts are announced, listed and switched on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RichNoticeSettingActTest {

    private static View row(RichNoticeSettingAct act) {
        act.contentList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        act.contentList.layout(0, 0, 1080, 1920);
        return act.contentList.getChildAt(0);
    }

    @Test
    public void listsTheFansFromTheStandInAndSwitchingOneIsStored() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account nia = StandInApp.server().accounts.create();
        nia.info.put("nickname", "Nia");
        StandInApp.server().accounts.follow(nia, me, true);
        SystemRoutes system = StandInApp.server().area(SystemRoutes.class);

        RichNoticeSettingAct act = Robolectric.buildActivity(RichNoticeSettingAct.class).setup().get();
        StandInApp.waitFor(() -> act.noticeAdapter.items.size() == 1);
        assertEquals(View.GONE, act.emptyView.getVisibility());
        assertEquals("Nia", ((TextView) row(act).findViewById(R.id.name_tv)).getText().toString());
        ImageView notice = row(act).findViewById(R.id.notice_switch);
        assertEquals(R.drawable.check_on, shadowOf(notice.getDrawable()).getCreatedFromResId());

        notice.performClick();
        StandInApp.waitFor(() -> act.noticeAdapter.items.get(0).remindState == 0);
        assertEquals(Integer.valueOf(0), system.remindsOf(me).get(nia.uid));
        notice = row(act).findViewById(R.id.notice_switch);
        assertEquals(R.drawable.check_off, shadowOf(notice.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anAccountWithoutFansSeesTheEmptyView() throws Exception {
        StandInApp.signIn("Nick");
        RichNoticeSettingAct act = Robolectric.buildActivity(RichNoticeSettingAct.class).setup().get();
        StandInApp.waitFor(() -> act.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, act.noticeAdapter.items.size());
    }
}
