package app.letter.chat.listener;

import android.content.Context;

import com.app.letter.view.chat.LetterChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the long-press tip menu of one message shows: the message, its entries and the listener
 * the entries' clicks go to.
 */
public class MenuBuilder {

    /** Receives the tip menu's clicks; the chat page's listener carries the page. */
    public interface OnTipClickListener {
    }

    public final Context context;
    public OnTipClickListener listener;
    public LetterChatInfo chatInfo;
    public List<ChatMenuItem> items = new ArrayList<>();

    public MenuBuilder(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries, since ChatMenu reuses its shared list for the next menu.
     */
    public void setItems(List<ChatMenuItem> menuItems) {
        this.items = menuItems == null ? new ArrayList<ChatMenuItem>() : new ArrayList<>(menuItems);
    }
}
