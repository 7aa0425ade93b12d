/*
 * Finds the room close control inside the included settings layout, gives it a
 * CloseRoomClickListener and exposes it as the settings view.
 */
package app.room.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.audio.room.fairway.CloseRoomClickListener;
import com.app.livesdk.R;

public class RoomSettingView
        extends RoomSettingBaseView {
    public View settingView;

    @Override
    public View getSettingView() {
        return this.settingView;
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        this.rootView = view;
        View settingInclude = view.findViewById(R.id.include_setting);
        // A layout without the settings include leaves settingView null, so getSettingView returns
        // null for it.
        if (settingInclude == null) {
            return;
        }
        this.settingView = settingInclude.findViewById(R.id.roomClose);
        this.settingView.setOnClickListener(new CloseRoomClickListener(this));
    }
}
