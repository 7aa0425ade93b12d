package com.app.audio.room.max.presenter.messageflow.common;

/**
 * Announcements shown at the top of a room's message flow.
 */
public class LiveNewsUtil {

    /**
     * One announcement: its text and the kind of line it is.
     */
    public static class CloudAnnounce {
        public String text;

        public enum Type {
            // The room's welcome line; its value is the announce type AnnounceTask sends ("3").
            Welcome(3);

            private final int value;

            Type(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
