/*
 * Applies each countdown tick to the popup's adapter. Every row whose sound file name equals the
 * countdown's sound is selected and given the remaining seconds, and then the whole list is
 * redrawn.
 */
package ambientsound.presenter;

import android.text.TextUtils;

import com.app.audio.room.max.presenter.ambientsound.AmbientSoundAdapter;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class CountdownTickConsumer implements Consumer {

    public final CountdownCallback callback;

    public CountdownTickConsumer(CountdownCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {

        final CountdownCallback countdownCallback = this.callback;
        final Long tick = (Long) object;
        if (countdownCallback != null) {
            final long remaining = tick;
            AmbientSoundPresenter.CountdownCallbackImpl callbackImpl = (AmbientSoundPresenter.CountdownCallbackImpl) countdownCallback;
            final AmbientSoundPopup ambientSoundPopup = callbackImpl.popup;
            final String sound = callbackImpl.soundName;
            final int rem = (int) remaining;
            final AmbientSoundAdapter p = ambientSoundPopup.adapter;
            // Ticks that arrive before the popup was first shown find no adapter and change
            // nothing.
            if (null != p) {
                List<AmbientSoundAdapter.AmbientSoundItem> items = p.items;
                if (items != null) {
                    for (AmbientSoundAdapter.AmbientSoundItem item : items) {
                        // Matches on soundName, the file name read from the JSON, not on the
                        // display name. TextUtils.equals also treats two nulls as equal.
                        if (TextUtils.equals(sound, item.sound.soundName)) {
                            item.selected = true;
                            item.countdown = rem;
                        }
                    }
                    p.notifyDataSetChanged();
                }
            }
        }
    }
}
