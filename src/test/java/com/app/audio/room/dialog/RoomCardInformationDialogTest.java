package com.app.audio.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.app.audio.room.max.presenter.host.LiveHostPresenter;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.room.bottombutton.RoomPageForTest;
import server.RoomRoutes;
import server.StandInApp;

/** Job C8: room card and follow — a listener opens the room's card from the room page, and copies its id (following from the card does not reach the stand-in yet: see the report). */
@RunWith(RobolectricTestRunner.class)
public class RoomCardInformationDialogTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void listenerOpensTheRoomCardAndCopiesItsId() throws Exception {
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

        card.idView.performClick();
        ClipboardManager clipboard = (ClipboardManager) room.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(onStandIn.shortId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
