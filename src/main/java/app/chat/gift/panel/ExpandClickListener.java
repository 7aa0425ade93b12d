/*
 * Click listener that hides the gift panel by calling setPanelHidden(true) on its fragment,
 * whichever view was clicked.
 */
package app.chat.gift.panel;

import android.view.View;

import com.app.letter.gift.ChatGiftPanelFragment;

public final class ExpandClickListener implements View.OnClickListener {
    public final ChatGiftPanelFragment fragment;

    public ExpandClickListener(ChatGiftPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setPanelHidden(true);
    }
}
