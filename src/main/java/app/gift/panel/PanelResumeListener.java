/*
 * Dialog show callback that brings the gift panel back. It replays the show event through the
 * observable proxy with the fragment's send model, receiver info and source, refreshes noble and
 * banner visibility, and resumes the countdown manager. Each step that needs an optional object is
 * skipped when that object is null.
 */
package app.gift.panel;

import app.dialog.core.PopupDialog;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;

public final class PanelResumeListener implements PopupDialog.OnShowListener {
    public final GiftPanelFragment fragment;

    public PanelResumeListener(GiftPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(PopupDialog dialog) {
        if (fragment.observableProxy != null) {
            fragment.observableProxy.show(
                    fragment.sendGiftModel,
                    fragment.receiveUserInfo,
                    fragment.giftPanelSource);
        }
        fragment.updateNobleVisibility();
        if (fragment.garteViaBanner != null) {
            fragment.garteViaBanner.refreshVisibility();
        }
        if (fragment.countDownManager != null) {
            fragment.countDownManager.onResume();
        }
    }
}
