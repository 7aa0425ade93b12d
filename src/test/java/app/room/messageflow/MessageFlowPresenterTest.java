package app.room.messageflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.messageflow.MessageFlowController;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;

import room.message.flow.RoomMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job C9: room chat and message flow — a chat message reaching the room is appended to the shown message list. */
@RunWith(RobolectricTestRunner.class)
public class MessageFlowPresenterTest {

    @Test
    public void chatMessageArrivesInTheMessageList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageFlowPresenter flow = new MessageFlowPresenter();
        flow.controller = new MessageFlowController(activity, null);
        flow.controller.recyclerView = new RecyclerView(activity);

        RoomMessageManager messages = new RoomMessageManager();
        messages.addListener(flow);
        ChatMsgContent chat = new ChatMsgContent("Ann", "", "hello", "u1");
        messages.onChatMessageWithFlag(chat, false);
        messages.onChatMessageWithFlag(null, false);

        assertEquals(1, flow.controller.adapter.getItemCount());
        assertSame(chat, flow.controller.adapter.messageItems.get(0).content);
    }
}
