/*
 * Two possible outcomes of an image response: success or failure.
 */
package com.app.animation.video.scheduler;

public enum ImageResponseType {
    SUCCESS, FAIL
}
