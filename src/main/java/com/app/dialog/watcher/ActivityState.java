/*
 * Four activity states, ordered by ordinal from DESTROYED up to RESUMED.
 */
package com.app.dialog.watcher;

public enum ActivityState {
    DESTROYED,
    CREATED,
    STARTED,
    RESUMED
}
