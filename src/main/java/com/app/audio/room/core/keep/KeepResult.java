package com.app.audio.room.core.keep;

/**
 * Outcome of a keep request. NoPermission is reported separately from Fail.
 */
public enum KeepResult {
    /**
     * represents a successful operation
     */
    Success,

    /**
     * represents a failed operation
     */
    Fail,

    /**
     * represents the lack of permission
     */
    NoPermission
}
