package app.dialog.activity;

import android.app.Activity;

import com.app.dialog.watcher.ActivityState;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Record information about the Activity.
 */
public class ActivityRecord {

    /**
     * Unique id for the activity.
     * If the Activity is recreated, the destroyed record with the same id
     * takes over the new Activity instance in the onCreate callback.
     * Note that the recordId is valid only during the same process's lifecycle.
     */
    public final int recordId;

    public ActivityState state;

    public WeakReference<Activity> activityRef;

    public ActivityRecord(Activity activity, ActivityState state) {
        IdCounter counter = ActivityStack.StackHolder.instance.idCounter;

        int c;
        // Reserves an id with a compare-and-set loop; the counter starts at 0, so ids start at 1.
        do {
            c = counter.counter.get();
        }
        while (!counter.counter.compareAndSet(c, c + 1));
        this.recordId = counter.counter.get();

        activity.getClass().getSimpleName();
        activity.getClass().getCanonicalName();
        this.activityRef = new WeakReference<>(activity);
        this.state = state;
    }

    /**
     * Returns null once the activity has been garbage-collected.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Destroyed means the state is DESTROYED or the activity reference is missing or cleared.
     */
    public boolean isDestroyed() {
        return (this.activityRef == null || this.activityRef.get() == null ? ActivityState.DESTROYED : state) == ActivityState.DESTROYED ||
                (this.activityRef == null || this.activityRef.get() == null);
    }

    /**
     * Records are equal when their recordId matches, whatever activity they hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ActivityRecord.class != o.getClass()) return false;
        ActivityRecord other = (ActivityRecord) o;
        return Objects.equals(recordId, other.recordId);
    }
}
