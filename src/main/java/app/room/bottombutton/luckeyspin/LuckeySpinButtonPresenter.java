/*
 * Bottom-bar button for the spin game. It shows only to the room owner, only in Common or
 * Common_10 rooms, and only while the network is up. Each visibility check reads a per-user
 * red-point flag from prefs and pushes it through notifyEnabled. A click writes that flag back as
 * false and opens the spin web dialog through the room's LuckeySpinPresenter.
 */
package app.room.bottombutton.luckeyspin;

import android.text.TextUtils;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.point.RoomOperateType;
import app.crash.PrefsHelper;

import app.cache.CarrierUtils;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;

public class LuckeySpinButtonPresenter extends LuckeySpinBasePresenter {

    /**
     * Reassigned from host.getRoomAudio() on every click; null until the first click.
     */
    public LuckeySpinPresenter spinPresenter;

    /**
     * {@inheritDoc}
     */
    @Override
    public ButtonType getButtonType() {
        return ButtonType.LuckeySpin;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isVisible() {
        if (host != null) {
            RoomUserInfo ownerInfo = host.getOwnerInfo();
            // The owner's account uid must equal the signed-in user id, otherwise the button stays
            // hidden.
            if (ownerInfo == null || !TextUtils.equals(ownerInfo.accountInfo.uid, UserAccountManager.instance.getUserId())) {
                return false;
            }
            int roomType = ownerInfo.roomInfo.vTypes;
            boolean isCommonRoom = roomType == RoomInfo.RoomType.Common.getType() || roomType == RoomInfo.RoomType.Common_10.getType();
            if (isCommonRoom && CarrierUtils.isNetworkAvailable(host.getContext())) {
                // A visibility check also refreshes the button's enabled state from this user's
                // stored red-point flag.
                notifyEnabled(PrefsHelper.getPrefs(host.getContext()).hasRedPoint(UserAccountManager.instance.getUserId()));
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onButtonClick() {
        if (host == null) {
            return;
        }
        if (host.getOwnerInfo() != null) {
            AppUtils.trackRoomOperate(host.getOwnerInfo(), RoomOperateType.BOTTOM_DRAWER_LUKEYSPIN_CLICK);
        }

        // The flag is written false before notifyEnabled(false), so later isVisible calls read
        // false and keep the red point off.
        CommonHelper.writePrefFlag(PrefsHelper.getPrefs(host.getContext()), UserAccountManager.instance.getUserId(), "_", "luckey_spin_red_point", false);
        notifyEnabled(false);

        // The cast throws ClassCastException if the room audio object is not a
        // LuckeySpinPresenter.
        spinPresenter = (LuckeySpinPresenter) host.getRoomAudio();
        spinPresenter.showWebviewDialog();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSpecialButton() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
    }

}
