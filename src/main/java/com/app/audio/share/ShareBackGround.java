/*
 * Background style of the share page, held by SharePageData.shareBackGround.
 */
package com.app.audio.share;

public enum ShareBackGround {
    DEFAULT,
    TRANSPARENT
}
