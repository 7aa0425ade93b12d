/*
 * Stateless click listener shared through the single instance field; a click reads the panel
 * fragment's log tag and changes nothing else.
 */
package app.chat.gift.panel;

import android.view.View;

import com.app.letter.gift.ChatGiftPanelFragment;

public final class TagLogClickListener implements View.OnClickListener {
    public static final TagLogClickListener instance = new TagLogClickListener();

    @Override
    public void onClick(View v) {
        String tag = ChatGiftPanelFragment.TAG;
    }
}
