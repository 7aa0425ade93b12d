/*
 * Abstract base fragment for the message input, acting as both a room lifecycle listener and a
 * keyboard listener. Activity results and configuration changes go to RoomLifecycleHelper with
 * this fragment as the target. Subclasses must supply listener registration, the showing check and
 * mention display. MessageInputPresenter replaces onRelease with its own behaviour.
 */
package app.chat.input.presenter;

import android.content.Intent;
import android.content.res.Configuration;

import com.torrovex.video.chat.manager.keyboard.IKeyboardManager;

import app.chat.keypair.KeyPair;
import app.room.lifecycle.RoomLifecycleHelper;
import app.room.lifecycle.RoomLifecycleListener;
import app.room.view.RoomBaseFragment;

/**
 * Base class for the {@link MessageInputPresenter}; forwards lifecycle callbacks to
 * {@link RoomLifecycleHelper}.
 */
public abstract class MessageInputBase extends RoomBaseFragment implements RoomLifecycleListener, IKeyboardManager.KeyboardListener {
    @Override
    public void onRelease() {
        RoomLifecycleHelper.dispatchCreate(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        RoomLifecycleHelper.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        RoomLifecycleHelper.dispatchConfigurationChanged(this, newConfig);
    }


    /**
     * Listeners added here are told when the input opens or closes.
     */
    public abstract void addStateListener(InputStateListener listener);

    /**
     * MessageInputPresenter answers false while its input fragment has not been created.
     */
    public abstract boolean isInputShowing();

    /**
     * target may be null or incomplete, and in that case the presenter opens the input without
     * prefilling a mention.
     */
    public abstract void showMention(KeyPair target);
}
