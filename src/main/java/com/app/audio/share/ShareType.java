/*
 * Content kinds a share can carry; a link is the only one defined.
 */
package com.app.audio.share;

public enum ShareType {
    /**
     * 分享链接
     */
    Link;
}
