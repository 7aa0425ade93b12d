/*
 * Fills the base top exit popup with the dialog_exit_room layout and sets up its buttons by the
 * viewer's room role. onCreate resizes the window, reads the role from the bundle, hides the
 * report buttons for the owner and the settings buttons for a visitor, and then wires all eight
 * views. Both settings views call exitRoomDelayed. The keep, exit and report icon and text views
 * each get their own listener class, built with this dialog.
 */
package com.app.audio.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.app.audio.room.info.RoomUserRole;
import com.app.livesdk.R;

import app.room.usercard.RoomExitCancelClickListener;
import app.room.usercard.RoomExitConfirmClickListener;
import app.room.usercard.RoomExitDismissClickListener;
import app.room.usercard.RoomExitNoClickListener;
import app.room.usercard.RoomExitOkClickListener;
import app.room.usercard.RoomExitStayClickListener;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;

public class RoomExitDialog extends BaseRoomExitDialog {

    /**
     * Read from the "param" bundle entry; stays 0 when there is no bundle, and getInt also returns
     * 0 when the key is missing.
     */
    public int role;

    @Override
    public PopupDialog createDialog(Context context) {
        return super.createDialog(context);
    }

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {

        // The window owner must implement WindowSizer; the window is set to full width and content
        // height.
        WindowSizer sizer = (WindowSizer) getWindowOwner();
        sizer.resize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        Bundle  bundle = getData();
        if (bundle != null){
            role=bundle.getInt("param");
        }

        final View settingImage=findView(R.id.settingImage);
        final View settingText=findView(R.id.settingText);
        final View keepImage=findView(R.id.keepImage);
        final View keepText=findView(R.id.keepText);
        final View exitImage=findView(R.id.exitImage);
        final View exitText=findView(R.id.exitText);
        final View reportImage=findView(R.id.reportImage);
        final View reportText=findView(R.id.reportText);

        // Any role other than owner or visitor keeps all four actions visible.
        if (role == RoomUserRole.Owner.getRole()) {
            reportImage.setVisibility(View.GONE);
            reportText.setVisibility(View.GONE);
        } else if (role == RoomUserRole.Visitor.getRole()) {
            settingImage.setVisibility(View.GONE);
            settingText.setVisibility(View.GONE);
        }

        // The settings image and text both close this dialog first and open the room settings 400
        // ms later.
        settingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRoomDelayed();
            }
        });
        settingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRoomDelayed();
            }
        });
        // Each icon and its label get separate listener instances that receive this dialog.
        keepImage.setOnClickListener(new RoomExitStayClickListener(this));
        keepText.setOnClickListener(new RoomExitNoClickListener(this));
        exitImage.setOnClickListener(new RoomExitDismissClickListener(this));
        exitText.setOnClickListener(new RoomExitCancelClickListener(this));
        reportImage.setOnClickListener(new RoomExitConfirmClickListener(this));
        reportText.setOnClickListener(new RoomExitOkClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_room;
    }
}
