package com.app.audio.share;

/**
 * Chosen through SharePageData; the Builder leaves it null unless it is set.
 */
public enum SharePageType {
    /**
     * normal share page
     */
    Common,

    /**
     * show fans layout.
     */
    Fans,
}
