package com.app.audio.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.app.audio.room.max.presenter.host.LiveHostPresenter;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import app.room.bottombutton.RoomPageForTest;
import app.room.dialog.RoomSharePresenterTest;
import server.RoomRoutes;
import server.StandInApp;

/** Job C8: room card and follow — a listener opens the room's card from the room page, copies its id, follows and unfollows the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomCardInformationDialogTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void listenerOpensTheRoomCardCopiesItsIdFollowsAndUnfollows() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u5", 0);
        room.chat.getView().findViewById(R.id.iv_room_cover).performClick();
        ShadowLooper.idleMainLooper();
        LiveHostPresenter header = room.chat.getModule(ModuleType.Room_Info_UI);
        RoomCardInformationDialog card = header.cardDialog;
        RoomRoutes.Room onStandIn = StandInApp.server().area(RoomRoutes.class).find(room.roomId);

        assertEquals("Evening talk", card.nameView.getText().toString());
        assertEquals("Host", card.signView.getText().toString());
        assertEquals(room.activity.getString(R.string.room_card_follow), card.followText.getText().toString());
        assertEquals(View.VISIBLE, card.actionLayout.getVisibility());

        assertTrue(card.idView.getText().toString().contains(onStandIn.shortId));
        card.idView.performClick();
        ClipboardManager clipboard = (ClipboardManager) room.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(onStandIn.shortId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // follow: the room's followers count the user and its Followed tab lists the room
        Thread.sleep(600); // the card ignores taps within half a second of the last one
        card.actionLayout.performClick();
        StandInApp.waitFor(() -> room.activity.getString(R.string.voice_followed).equals(card.followText.getText().toString()));
        assertTrue(onStandIn.followers.contains(room.me.uid));
        assertEquals(1, followed(room).getInt("colletction_num"));
        assertEquals(room.roomId, followed(room).getJSONArray("list").getJSONObject(0).getJSONObject("room_info").getString("room_id"));

        // unfollow asks first; its confirmation unfollows
        Thread.sleep(600);
        card.actionLayout.performClick();
        ShadowLooper.idleMainLooper();
        TwoButtonWithTitleDialog confirm = RoomSharePresenterTest.latest(header.presenter.getFragmentManager());
        assertEquals(room.activity.getString(R.string.voice_room_unfollow_title), confirm.titleView.getText().toString());
        confirm.secondButton.performClick();
        StandInApp.waitFor(() -> !onStandIn.followers.contains(room.me.uid));
        assertEquals(0, followed(room).getInt("colletction_num"));
    }

    /** The user's Followed tab as the stand-in lists it. */
    private static JSONObject followed(RoomPageForTest room) throws Exception {
        return StandInApp.call("/streamhub-room/v1/follow/colletction_list", room.me.token, "page", "1", "page_size", "20")
                .getJSONObject("data");
    }
}
