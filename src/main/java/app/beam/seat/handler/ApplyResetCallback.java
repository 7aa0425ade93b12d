/*
 * Consumer passed to the self-stop dialog by applyReset. Once the user confirms, it asks the room
 * session to check the take-mic state, passing null.
 */
package app.beam.seat.handler;

import androidx.core.util.Consumer;

public final class ApplyResetCallback implements Consumer {
    public final BaseSeatClickHandler.ApplyManagerHolder holder;

    @Override
    public final void accept(Object o) {
        BaseSeatClickHandler.ApplyManagerHolder holder = this.holder;
        Boolean result = (Boolean) o;

        // Runs whatever Boolean arrives; the value does not select a branch.
        holder.seatHandler.roomSession.checkTakeMicState(null);

    }

    public ApplyResetCallback(BaseSeatClickHandler.ApplyManagerHolder holder) {
        this.holder = holder;
    }
}
