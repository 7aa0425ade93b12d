/*
 * Observes the invite LiveData wired in HomeInitTask. On resultCode 1 with a RoomInviteInfoBean,
 * it marks that an invite was shown and clears the reshown flag. It then shows RoomInviteDialog
 * with the bean in a bundle under "key_user_invite_info".
 */
package app.audio.home.listener;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.app.audio.home.HomePageFra;
import com.app.audio.home.bean.RoomInviteInfoBean;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.homepage.view.RoomInviteDialog;

import app.network.ResponseContext;

import java.util.Objects;

public final class HomeRoomInviteObserver implements Observer {
    public final HomePageFra homePage;

    @Override
    public final void onChanged(Object value) {
        HomePageFra page = this.homePage;
        // A value that is not a ResponseContext throws ClassCastException, and a null value throws
        // at the resultCode read.
        ResponseContext response = (ResponseContext) value;
        Objects.requireNonNull(page);
        if (response.resultCode == 1) {
            Object result = response.resultObj;
            if (result instanceof RoomInviteInfoBean) {
                // hasBeenShown lets HomeRefreshTask skip invite checks while the page is hidden.
                page.hasBeenShown = true;
                if (page.reshown) {
                    page.reshown = false;
                }

                RoomInviteInfoBean bean = (RoomInviteInfoBean) result;
                LMDialogFragmentProxy dialog = new RoomInviteDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_user_invite_info", bean);
                dialog.setData(bundle);
                // Shown through the child fragment manager under RoomInviteDialog.TAG, so the
                // dialog belongs to this fragment.
                dialog.show2(page.getChildFragmentManager(), RoomInviteDialog.TAG);
            }
        }

    }

    public HomeRoomInviteObserver(HomePageFra homePage) {
        this.homePage = homePage;
    }
}
