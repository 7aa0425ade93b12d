/*
 * Creates, tracks and queries the room's gift panel fragment. showGiftPanel builds a fresh
 * GiftPanelFragment on each call, links its observable proxy to the controller's single
 * GiftPanelPresenter, fills in room data from the owner info and shows it. The new fragment is
 * kept in giftPanelFragment, so hidePanel and isPanelShowing act on the latest one. onViewCreated2
 * registers the controller for UI and room events and attaches a GiftPanelCallback to the same
 * presenter.
 */
package app.gift.panel;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.audio.room.max.presenter.gift.observable.GiftPanelObservableProxy;
import com.app.livesdk.GiftPanelSource;
import com.app.livesdk.SelectedGiftInfo;

import app.core.live.audio.room.module.gift.GiftPanelMarkerImpl;
import app.gift.panel.callback.GiftPanelPresenter;

public class GiftPanelController extends BaseGiftPanelListener {
    /**
     * Null until showGiftPanel first gets owner info; each later successful call replaces it.
     */
    public GiftPanelFragment giftPanelFragment;

    /**
     * One presenter per controller, shared by every fragment it creates and by the
     * GiftPanelCallback added in onViewCreated2.
     */
    public final GiftPanelPresenter panelPresenter;

    public GiftPanelController() {
        this.panelPresenter = new GiftPanelPresenter();
    }

    @Override
    public void hidePanel() {
        if (this.giftPanelFragment != null) {
            this.giftPanelFragment.resetPanel();
        }
    }

    @Override
    public boolean isPanelShowing() {
        // Before any panel has been shown, this reports not showing instead of failing.
        if (this.giftPanelFragment == null) {
            return false;
        }
        return this.giftPanelFragment.isShowing();
    }

    @Override
    public void showGiftPanel(SendGiftModel sendGiftModel, ReceiveGiftUserInfo receiveGiftUserInfo, GiftPanelSource sp, SelectedGiftInfo selectedGiftInfo) {
        RoomUserInfo ownerInfo = this.presenter.getOwnerInfo();
        // Without owner info the room data can't be filled in, so the call does nothing and
        // giftPanelFragment keeps its old value.
        if (ownerInfo != null) {
            int index = GiftPanelFragment.defaultIndex;
            String roomId = ownerInfo.roomInfo.roomId;
            String roomName = this.presenter.getRoomName();
            String category = ownerInfo.accountInfo.area;
            GiftPanelPresenter panelPresenter = this.panelPresenter;
            GiftPanelMarker marker = new GiftPanelMarkerImpl(this);

            GiftPanelFragment panelFragment = new GiftPanelFragment();
            GiftPanelObservableProxy observableProxy = panelFragment.observableProxy;
            observableProxy.giftPanelPresenter = panelPresenter;
            if (panelPresenter != null) {
                panelPresenter.addCallback(observableProxy.callbackListener);
            }
            panelFragment.marker = marker;
            panelFragment.roomId = roomId;
            panelFragment.roomName = roomName;
            panelFragment.category = category;
            panelFragment.presenter = this.presenter;
            // Stored before show2 is called, so hidePanel and isPanelShowing already see the new
            // fragment.
            this.giftPanelFragment = panelFragment;
            panelFragment.show2(this.presenter.getChildFragments(), "giftPanel");
            panelFragment.focusFlag = false;
            panelFragment.sendGiftModel = sendGiftModel;
            panelFragment.receiveUserInfo = receiveGiftUserInfo;
            panelFragment.giftPanelSource = sp;
            panelFragment.selectedGift = selectedGiftInfo;
            // Each new fragment gets its own PanelEventListener on its own proxy.
            panelFragment.observableProxy.addCallback(new PanelEventListener(panelFragment));
        }
    }

    @Override
    public void showMultiGiftPanel(GiftPanelSource sp) {
        // Multi mode has no preselected receiver, so null is passed for both the receiver and the
        // selected gift.
        showGiftPanel(SendGiftModel.Multi, null, sp, null);
    }

    @Override
    public void showSingleGiftPanel(GiftPanelSource sp, ReceiveGiftUserInfo receiveGiftUserInfo) {
        showGiftPanel(SendGiftModel.Single, receiveGiftUserInfo, sp, null);
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        rootView = view;

        presenter.fragment.addUiListener(this);
        presenter.fragment.addRoomEventListener(this);

        panelPresenter.addCallback(new GiftPanelCallback(this));
    }
}
