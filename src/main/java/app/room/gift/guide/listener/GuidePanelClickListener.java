/*
 * On any step change, asks the presenter's guide manager to show the panel-click guide. The step
 * index is ignored. The manager is read on each call, and nothing happens while it is null.
 */
package app.room.gift.guide.listener;

import app.audio.room.guide.BaseRoomMsgHandler;
import app.guide.callback.StepChangeListener;

import com.app.audio.room.max.presenter.guide.GuideType;

public final class GuidePanelClickListener implements StepChangeListener {
    public final GiftClickGuidePresenter presenter;

    public GuidePanelClickListener(GiftClickGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onStepChanged(int index) {
        BaseRoomMsgHandler guideManager = this.presenter.guideManager;
        if (guideManager != null) {
            guideManager.showGuide(GuideType.GUIDE_GIFT_PANEL_CLICK);
        }
    }
}
