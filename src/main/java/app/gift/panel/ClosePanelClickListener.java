/*
 * Opens the noble subscription web page for the fragment's context and panel key, then resets the
 * gift panel.
 */
package app.gift.panel;

import android.view.View;

import app.webview.links.WebPageLinks;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;

public final class ClosePanelClickListener implements View.OnClickListener {
    public final GiftPanelFragment fragment;

    public ClosePanelClickListener(GiftPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebPageLinks.openSubscribeNoblePage(
                fragment.context,
                fragment.panelKey,
                6);
        // The reset comes after the page request, so the panel goes back to its default state once
        // the page is asked for.
        fragment.resetPanel();
    }
}
