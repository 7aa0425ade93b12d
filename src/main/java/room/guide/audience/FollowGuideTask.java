/*
 * Decides, when its delayed run fires, whether to show the audience follow dialog. It returns
 * early if the accessor is missing, if the gift panel, the room task manager's dialog or the
 * LuckeySpinPresenter webview dialog is showing, or if the gift-send or gift-click guide is
 * active. It also returns early if the activity is finishing or destroyed, or if the owner is
 * already followed. Otherwise it builds a new dialog, stores it on the guide so that dismissDialog
 * and DismissDialogTask can reach it, and shows it through the cached fragment manager.
 */
package room.guide.audience;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.max.presenter.guide.audience.RoomAudienceFollowDialog;
import com.app.audio.room.module.ModuleType;
import com.app.dialog.LMDialogFragmentProxy;

import app.room.chat.listener.ChatFraAccessor;
import app.room.bottombutton.luckeyspin.LuckeySpinPresenter;
import app.gift.panel.BaseGiftPanelListener;
import app.room.gift.guide.listener.RoomMessageHandlerBase;
import app.audio.room.guide.giftsend.AbstractGiftSendGuide;
import app.gartevia.GarteViaBase;

public class FollowGuideTask implements Runnable {
    public final AudienceFollowGuide guide;

    public FollowGuideTask(AudienceFollowGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        // roomContext is set in onAttach2, so a task run without an attach shows nothing.
        if (guide.roomContext == null) {
            return;
        }

        // Each early return ends this attempt without rescheduling, so a blocked dialog waits for
        // the next ROOM_FOLLOW_USER trigger.
        BaseGiftPanelListener giftPanel = guide.roomContext.getRoomSeatState();
        if (giftPanel != null && giftPanel.isPanelShowing()) {
            return;
        }

        GarteViaBase depositDialog = guide.roomContext.fragment.getRoomTaskManager();
        if (depositDialog != null && depositDialog.isDialogShowing()) {
            return;
        }

        // Follow state comes from the owner info cached at attach time.
        boolean isFollowed = guide.roomUser.isFollowed();
        if (guide.activity == null ||
                guide.activity.isFinishing() ||
                guide.activity.isDestroyed() ||
                isFollowed) {
            return;
        }

        AbstractGiftSendGuide moduleGuide = (AbstractGiftSendGuide) guide.roomContext.getModule(ModuleType.GiftSendGuide);
        if (moduleGuide != null && moduleGuide.isGuidePlaying()) {
            return;
        }

        RoomMessageHandlerBase clickGuide = (RoomMessageHandlerBase) guide.roomContext.getModule(ModuleType.GiftClickGuide);
        if (clickGuide != null && clickGuide.isGuideActive()) {
            return;
        }

        boolean dialogShowing = false;
        // getRoomAudio is cast to LuckeySpinPresenter, and only its webview dialog being up blocks
        // the follow dialog.
        LuckeySpinPresenter luckeySpinPresenter = (LuckeySpinPresenter) guide.roomContext.getRoomAudio();
        if (luckeySpinPresenter != null) {
            LMDialogFragmentProxy spinDialog = luckeySpinPresenter.webviewDialog;
            if (spinDialog != null && spinDialog.isShowing()) {
                dialogShowing = true;
            }
        }

        if (dialogShowing) {
            return;
        }

        // A new dialog replaces any earlier one in followDialog, and the earlier one is not
        // dismissed here.
        guide.followDialog = new RoomAudienceFollowDialog();
        guide.followDialog.listener = new FollowDialogListener(this);
        // The listener is attached before show2, but the dialog's userInfo and roomAccessor are set
        // only after it.
        guide.followDialog.show2(guide.fragments, "RoomAudienceFollowDialog");

        RoomAudienceFollowDialog dialog = guide.followDialog;
        RoomUserInfo user = guide.roomUser;
        ChatFraAccessor context = guide.roomContext;
        dialog.userInfo = user;
        dialog.roomAccessor = context;
    }
}
