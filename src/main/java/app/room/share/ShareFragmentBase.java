/*
 * Shared base for share-related bottom buttons. It sends release and configuration changes to
 * RoomLifecycleHelper with this instance; activity results keep the inherited behaviour.
 */
package app.room.share;

import android.content.res.Configuration;

import app.room.bottombutton.BottomButton;
import app.room.lifecycle.RoomLifecycleHelper;
import app.room.lifecycle.RoomLifecycleListener;

public abstract class ShareFragmentBase extends BottomButton implements RoomLifecycleListener {

    @Override
    public void onRelease() {
        RoomLifecycleHelper.dispatchCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        RoomLifecycleHelper.dispatchConfigurationChanged(this, newConfig);
    }
}
