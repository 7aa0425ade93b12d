/*
 * Permission-result consumer built by applyStart. A granted permission (true) applies for the mic
 * through the holder's mic-mode manager, and false does nothing.
 */
package app.beam.seat.handler;

import androidx.core.util.Consumer;

import java.util.Objects;

public final class ApplyStartCallback implements Consumer {
    public final BaseSeatClickHandler.ApplyManagerHolder holder;

    @Override
    public final void accept(Object o) {
        BaseSeatClickHandler.ApplyManagerHolder holder = this.holder;
        Objects.requireNonNull(holder);
        // A null result would throw NullPointerException on unboxing.
        if (((Boolean) o).booleanValue()) {
            holder.micModeManager.applyTakeMic();
        }
    }

    public ApplyStartCallback(BaseSeatClickHandler.ApplyManagerHolder holder) {
        this.holder = holder;
    }
}
