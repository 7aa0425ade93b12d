/*
 * Room update event whose reason is copied from a Builder when it is constructed.
 */
package app.room.dialog;

import com.app.audio.room.info.RoomInfoUpdateReason;

public class RoomUpdateEvent {

    public RoomInfoUpdateReason reason;

    /**
     * The builder must be non-null; its reason is read once, so later changes to the builder do
     * not affect this event.
     */
    public RoomUpdateEvent(Builder builder) {
        reason = builder.reason;
    }

    public static class Builder {
        public RoomInfoUpdateReason reason;

    }
}
