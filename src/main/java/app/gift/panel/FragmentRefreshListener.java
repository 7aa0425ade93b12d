/*
 * Dialog destroy callback that resets the gift panel fragment whenever the popup dialog it is
 * attached to is destroyed.
 */
package app.gift.panel;

import app.dialog.core.PopupDialog;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;

public final class FragmentRefreshListener implements PopupDialog.OnDestroyListener {
    public final GiftPanelFragment fragment;

    public FragmentRefreshListener(GiftPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestroy(PopupDialog dialog) {
        fragment.resetPanel();
    }
}
