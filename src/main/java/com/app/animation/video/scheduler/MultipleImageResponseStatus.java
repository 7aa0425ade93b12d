/*
 * Four end states of a multi-image request: cancel, finish, timeout or error.
 */
package com.app.animation.video.scheduler;

public enum MultipleImageResponseStatus {

    Cancel, Finish, TimeOut, Error

}
