/*
 * Permission-result consumer for private rooms in the audience handler. When the permission is
 * granted, it starts the beam at the stored seat and hands the status to SeatOnlineCallback, which
 * then sends the take-mic request.
 */
package app.beam.seat.handler;

import androidx.core.util.Consumer;

import com.app.audio.bean.GroupAudioUser;

import java.util.Objects;

public final class SeatApplyResultConsumer implements Consumer {
    public final AudienceSeatClickHandler handler;
    public final int position;
    public final GroupAudioUser user;

    @Override
    public final void accept(Object o) {
        AudienceSeatClickHandler handler = this.handler;
        int position = this.position;
        GroupAudioUser user = this.user;
        Boolean acquired = (Boolean) o;
        Objects.requireNonNull(handler);
        // A denied permission does nothing; a null result throws NullPointerException on unboxing.
        if (acquired) {
            handler.roomSession.startBeam(position, user, new SeatOnlineCallback(handler, position));
        }
    }

    public SeatApplyResultConsumer(AudienceSeatClickHandler handler, int position, GroupAudioUser user) {
        this.handler = handler;
        this.position = position;
        this.user = user;
    }
}
