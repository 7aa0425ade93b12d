/*
 * Registers the BigGiftAnimManager as a GiftAnimDownloadManager download listener; it declares no
 * callback bodies of its own.
 */
package app.gift.anim;

import com.torrovex.giftanim.BigGiftAnimManager;
import com.torrovex.giftanim.GiftAnimDownloadManager;

public final class GiftDownloadCallback implements GiftAnimDownloadManager.GiftDownloadListener{
    public final BigGiftAnimManager manager;

    public GiftDownloadCallback(BigGiftAnimManager manager) {
        this.manager = manager;
    }
}
