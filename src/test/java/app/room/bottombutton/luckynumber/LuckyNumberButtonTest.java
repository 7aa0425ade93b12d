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
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;

import app.room.bottombutton.BottomButtonPresenter;
import app.room.bottombutton.RoomPageForTest;
import app.room.bottombutton.fold.FoldItem;
import app.room.bottombutton.fold.FoldPresenter;
import app.room.luckynumber.LuckyNumberRequest;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job C15: the lucky number button — in the room's More panel; tapping it asks for a number, which rolls in the chat. */
@RunWith(RobolectricTestRunner.class)
public class LuckyNumberButtonTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void moreListsLuckyNumberTappingAsksForItAndTheNumberRollsInTheChat() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u5", 0, null);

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

        assertNull(room.lastSent(LuckyNumberRequest.class));
        luckyCell.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("r7", room.lastSent(LuckyNumberRequest.class).getPostTextParam().get("room_id"));
        // the button is a special one: the panel closes
        assertFalse(panel.isShowing());

        // The drawn number comes back over the room's IM as its lucky number message.
        LuckyNumberMsgContent drawn = new LuckyNumberMsgContent("{\"lucky_number\":47,\"uid\":\"u5\",\"nickname\":\"Me\",\"level\":3}");
        EventBus.getDefault().post(drawn);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RecyclerView chatList = room.chat.getView().findViewById(R.id.rlistview);
        chatList.measure(0, 0);
        chatList.layout(0, 0, 1080, 1920);
        LuckyNumberView number = chatList.getChildAt(chatList.getChildCount() - 1).findViewById(R.id.messageFlowLuckyNumber);
        assertNotNull(number);
        assertEquals("4", number.leftNumberView.getText().toString());
        assertEquals("7", number.rightNumberView.getText().toString());
        assertEquals(View.VISIBLE, number.rightNumberView.getVisibility());
    }
}
