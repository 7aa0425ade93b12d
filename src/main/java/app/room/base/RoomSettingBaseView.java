/*
 * Abstract room fragment whose subclasses must expose one settings view through getSettingView.
 */
package app.room.base;

import android.view.View;

import app.room.view.RoomBaseFragment;

public abstract class RoomSettingBaseView extends RoomBaseFragment {
    public abstract View getSettingView();
}
