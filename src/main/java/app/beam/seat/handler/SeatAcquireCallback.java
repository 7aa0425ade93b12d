/*
 * Permission-result consumer for the apply path. When the permission is granted, it starts the
 * beam at the stored position for the stored user and hands the status to BeamStartResultConsumer.
 */
package app.beam.seat.handler;

import androidx.core.util.Consumer;

import com.app.audio.bean.GroupAudioUser;

import java.util.Objects;

public final class SeatAcquireCallback implements Consumer {
    public final BaseSeatClickHandler.ApplyManagerHolder holder;
    public final int position;
    public final GroupAudioUser user;

    @Override
    public final void accept(Object o) {
        BaseSeatClickHandler.ApplyManagerHolder holder = this.holder;
        int position = this.position;
        GroupAudioUser user = this.user;
        Boolean acquired = (Boolean) o;
        Objects.requireNonNull(holder);
        // false does nothing. A null result throws NullPointerException on unboxing.
        if (acquired) {
            // For example, a grant for seat 3 starts the beam at 3, and on Success the holder's
            // mic-mode manager applies for the mic.
            holder.seatHandler.roomSession.startBeam(position, user, new BeamStartResultConsumer(holder, position));
        }
    }

    public SeatAcquireCallback(BaseSeatClickHandler.ApplyManagerHolder holder, int position, GroupAudioUser user) {
        this.holder = holder;
        this.position = position;
        this.user = user;
    }
}
