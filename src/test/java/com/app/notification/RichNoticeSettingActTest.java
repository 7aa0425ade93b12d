package com.app.notification;

import static org.junit.Assert.assertEquals;

import android.os.Message;
import android.view.View;

import d.a.v0.userlist.model.UserListItem;
import d.a.v0.userlist.request.UserListRequest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job J3: notification settings (the users whose live starts are announced). */
@RunWith(RobolectricTestRunner.class)
public class RichNoticeSettingActTest {

    private static Message page(RichNoticeSettingAct act, ArrayList<UserListItem> users) {
        UserListRequest.UserListResult result = new UserListRequest.UserListResult();
        result.users = users;
        return Message.obtain(act.handler, 100, 1, 1, result);
    }

    @Test
    public void firstPageFillsTheListAndAnEmptyPageShowsTheEmptyView() {
        RichNoticeSettingAct act = Robolectric.buildActivity(RichNoticeSettingAct.class).setup().get();
        ShadowLooper.idleMainLooper();

        UserListItem user = new UserListItem();
        user.uid = "42";
        user.nickname = "Nia";
        ArrayList<UserListItem> users = new ArrayList<>();
        users.add(user);
        page(act, users).sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals(1, act.noticeAdapter.items.size());
        assertEquals(View.GONE, act.emptyView.getVisibility());
        assertEquals(1, act.contentList.getAdapter().getItemCount());

        page(act, new ArrayList<>()).sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, act.emptyView.getVisibility());
    }
}
