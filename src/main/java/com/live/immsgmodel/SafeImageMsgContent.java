/*
 * Abstract message content whose subclasses give a local image Uri and accept original and
 * thumbnail URLs.
 */
package com.live.immsgmodel;

import android.net.Uri;

public abstract class SafeImageMsgContent extends BaseContent {
    public abstract Uri getLocalPath();

    public abstract void setOriginalUrl(String originalUrl);

    public abstract void setThumbnailUrl(String thumbnailUrl);
}
