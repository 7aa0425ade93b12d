/*
 * Has the same body as the OK-button listener: a tap runs joinRoom for the stored popup window and
 * only then dismisses that window.
 */
package com.app.audio.room.max.presenter.guide.host;

import android.view.View;

import app.audio.room.guide.hostinvite.HostInvitePopupWindow;

public class JoinRoomPopupClickListener implements View.OnClickListener {
    public final HostInvitePopupWindow popupWindow;

    
    public JoinRoomPopupClickListener(HostInvitePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        HostInvitePopupWindow.joinRoom(this.popupWindow);
        this.popupWindow.dismiss();
    }
}
