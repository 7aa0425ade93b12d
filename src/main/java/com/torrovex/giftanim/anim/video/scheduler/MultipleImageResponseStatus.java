/*
 * Enumerates four status values for a multi-image response: cancel, finish, time out and error.
 */
package com.torrovex.giftanim.anim.video.scheduler;

public enum MultipleImageResponseStatus {
    Cancel,
    Finish,
    TimeOut,
    Error,
}
