/*
 * Handles a tap on the host-invite popup. It calls the static HostInvitePopupWindow.joinRoom with
 * the stored window and dismisses that window only after the join call returns.
 */
package com.app.audio.room.max.presenter.guide.host;

import android.view.View;

import app.audio.room.guide.hostinvite.HostInvitePopupWindow;

public class JoinRoomOkClickListener implements android.view.View.OnClickListener {
    public final HostInvitePopupWindow popupWindow;

    public JoinRoomOkClickListener(HostInvitePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {

        HostInvitePopupWindow.joinRoom(this.popupWindow);
        this.popupWindow.dismiss();
    }
}
