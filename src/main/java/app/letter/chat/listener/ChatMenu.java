/*
 * Holds one shared list of chat menu items, each a type code plus a label string resource. Save
 * (1) and delete (2) are always present; report (3) and collect (4) are added on request. The
 * constructor builds the variant with report, and buildItems rebuilds the same list in place.
 */
package app.letter.chat.listener;

import com.app.chatview.R;

import java.util.ArrayList;
import java.util.List;

public class ChatMenu {

    public List<ChatMenuItem> items = new ArrayList<>();

    public static ChatMenu instance = null;

    public ChatMenu() {
        buildItems(true, false);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static ChatMenu getInstance() {
        if (null == instance) {
            instance = new ChatMenu();
        }
        return instance;
    }

    public final ChatMenuItem createItem(int type, int labelRes) {
        ChatMenuItem item = new ChatMenuItem();
        item.type = type;
        item.labelRes = labelRes;
        return item;
    }

    /**
     * For example, buildItems(false, true) leaves types 1, 2 and 4. It returns the static
     * instance, not this.
     */
    public ChatMenu buildItems(boolean report, boolean collect) {
        this.items.clear();
        this.items.add(createItem(1, R.string.letter_save));
        this.items.add(createItem(2, R.string.letter_delete));
        if (report) {
            this.items.add(createItem(3, R.string.letter_chat_tip_report));
        }
        if (collect) {
            this.items.add(createItem(4, R.string.letter_collect));
        }
        return instance;
    }
}
