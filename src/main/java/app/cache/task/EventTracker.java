/*
 * Tracker record that keeps two option bits in flags: 2 for auto-tracking and 4 for retry, both
 * set by the default value 6. Every constructor and factory overwrites both bits. pendingEvents is
 * one static list shared by all instances.
 */
package app.cache.task;

import app.cache.TrackBuilder;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Deprecated
public class EventTracker extends TrackBuilder {
    public static List<Map<String, Object>> pendingEvents = new LinkedList<>();
    public int flags = 6;

    /**
     * With auto-track on and retry off, 6 | 2 = 6, then 6 & -5 = 2, so only bit 2 stays set.
     */
    public EventTracker(String str) {
        super(str);
        setAutoTrackEnabled(true);
        setRetryEnabled(false);
    }

    public EventTracker(String str, boolean autoTrack, boolean retry) {
        super(str);
        setAutoTrackEnabled(autoTrack);
        setRetryEnabled(retry);
    }

    /**
     * Both factories turn auto-track off and retry on: 6 & -3 = 4, then 4 | 4 = 4.
     */
    public static EventTracker create(String str) {
        return new EventTracker(str, false, true);
    }

    public static EventTracker createDefault(String str) {
        return new EventTracker(str, false, true);
    }

    public static void flushPending() {
        if (pendingEvents.size() == 0) {
            return;
        }
    }

    public EventTracker setRetryEnabled(boolean bool) {
        if (bool) {
            this.flags |= 4;
        } else {
            this.flags &= -5;
        }
        return this;
    }

    public EventTracker setAutoTrackEnabled(boolean bool) {
        if (bool) {
            this.flags |= 2;
        } else {
            this.flags &= -3;
        }
        return this;
    }
}
