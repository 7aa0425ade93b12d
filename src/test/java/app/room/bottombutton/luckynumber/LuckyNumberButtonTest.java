package app.room.bottombutton.luckynumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.max.presenter.bottombutton.fold.dialog.MoreDialog;
import com.app.audio.room.max.presenter.luckynumber.LuckyNumberView;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;

import app.room.bottombutton.BottomButtonPresenter;
import app.room.bottombutton.RoomPageForTest;
import app.room.bottombutton.fold.FoldItem;
import app.room.bottombutton.fold.FoldPresenter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.InRoomRoutes;
import server.StandInApp;

/** Job C15: the lucky number button — in the room's More panel; tapping it draws a number on the stand-in, which rolls in the chat. */
@RunWith(RobolectricTestRunner.class)
public class LuckyNumberButtonTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void moreListsLuckyNumberTappingAsksForItAndTheNumberRollsInTheChat() throws Exception {
        // A user enters the room a host opened; its IM connects (as after sign-in).
        RoomPageForTest room = RoomPageForTest.open("me", 0).connected();

        View more = room.chat.getView().findViewById(R.id.roomMore);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        ShadowLooper.idleMainLooper();
        BottomButtonPresenter bar = room.chat.getModule(ModuleType.Bottom_Button);
        MoreDialog panel = ((FoldPresenter) bar.getButton(ButtonType.Fold)).dialog;
        assertTrue(panel.isShowing());
        int cell = -1;
        for (int i = 0; i < panel.bottomItems.size(); i++) {
            if (panel.bottomItems.get(i).type == ButtonType.Lucky_Number) {
                cell = i;
            }
        }
        View luckyCell = panel.bottomRecycler.getLayoutManager().findViewByPosition(cell);
        // (C17's rule: a listener, not the owner, gets no lucky spin cell.)
        for (FoldItem item : panel.bottomItems) {
            assertTrue(item.type != ButtonType.LuckeySpin);
        }
        assertEquals(R.string.room_lucky_number, panel.bottomItems.get(cell).titleRes);

        Map<String, List<Integer>> draws = StandInApp.server().area(InRoomRoutes.class).luckyNumbers;
        assertNull(draws.get(room.roomId));
        luckyCell.performClick();
        // (the stand-in makes the room's list before it adds the number)
        StandInApp.waitFor(() -> draws.get(room.roomId) != null && !draws.get(room.roomId).isEmpty());
        int drawn = draws.get(room.roomId).get(0);
        // the button is a special one: the panel closes
        assertFalse(panel.isShowing());

        // The stand-in sends the drawn number to the room's members over IM; the app's own delivery rolls it in the chat.
        RecyclerView chatList = room.chat.getView().findViewById(R.id.rlistview);
        StandInApp.waitFor(() -> {
            chatList.measure(0, 0);
            chatList.layout(0, 0, 1080, 1920);
            return chatList.getChildCount() > 0
                    && chatList.getChildAt(chatList.getChildCount() - 1).findViewById(R.id.messageFlowLuckyNumber) != null;
        });
        LuckyNumberView number = chatList.getChildAt(chatList.getChildCount() - 1).findViewById(R.id.messageFlowLuckyNumber);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotNull(number);
        assertEquals(String.valueOf(drawn / 10), number.leftNumberView.getText().toString());
        assertEquals(String.valueOf(drawn % 10), number.rightNumberView.getText().toString());
        assertEquals(View.VISIBLE, number.rightNumberView.getVisibility());
    }
}
