/*
 * Scrolls the contact list to the entry matching a letter picked on the index bar.
 */
package app.letter.view.contact.listener;

import com.app.letter.view.adapter.MsgContactAdapter;
import com.app.letter.view.fragment.MsgContactFragment;
import com.app.letter.view.ui.IndexBar;

public class IndexBarListener implements IndexBar.OnIndexChangedListener {
    private final MsgContactFragment fragment;

    public IndexBarListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(String letter, boolean fromTouch) {
        // Only changes caused by a touch scroll the list; other index changes are ignored.
        if (fromTouch) {
            int position = -1;
            for (int i = 0; i < fragment.adapter.items.size(); i++) {
                // An item matches if it is a SectionHeader that equals the letter string, or an
                // Integer whose decimal text equals it (Integer 5 matches "5"); the first match
                // wins.
                if ((fragment.adapter.items.get(i) instanceof MsgContactAdapter.SectionHeader && fragment.adapter.items.get(i).equals(letter))
                        || (fragment.adapter.items.get(i) instanceof Integer && String.valueOf(fragment.adapter.items.get(i)).equals(letter))) {
                    position = i;
                    break;
                }
            }

            // If no item matches, the list scrolls to position 0, the top.
            if (position != -1) {
                MsgContactFragment.scrollToItem(fragment, position);
            } else {
                MsgContactFragment.scrollToItem(fragment, 0);
            }
        }
    }
}
