package com.app.apollo.watcher;

import android.app.Activity;

import com.app.dialog.watcher.ActivityState;

import java.lang.ref.WeakReference;

/**
 * One live activity as ActivityStack sees it. The activity is held weakly.
 */
public class ActivityRecord {

    private final WeakReference<Activity> activityRef;

    private ActivityState state;

    public ActivityRecord(Activity activity, ActivityState state) {
        this.activityRef = new WeakReference<>(activity);
        this.state = state;
    }

    /**
     * Null once the activity has been collected.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public ActivityState getState() {
        return state;
    }

    public void setState(ActivityState state) {
        this.state = state;
    }

    /**
     * True when the activity was destroyed, is finishing, or is gone.
     */
    public boolean isDestory() {
        Activity activity = activityRef.get();
        return activity == null || state == ActivityState.DESTROYED || activity.isFinishing();
    }

    @Override
    public String toString() {
        Activity activity = activityRef.get();
        return (activity == null ? "null" : activity.getClass().getSimpleName()) + "(" + state + ")";
    }
}
