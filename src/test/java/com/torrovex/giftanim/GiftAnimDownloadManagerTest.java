package com.torrovex.giftanim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.base.resource.FrameState;
import app.gift.model2.GiftShowItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job D3: gift animation resource download — a gift waits for its resource and is released by its success. */
@RunWith(RobolectricTestRunner.class)
public class GiftAnimDownloadManagerTest {

    @Test
    public void giftWaitsUntilItsResourceDownloadSucceeds() {
        GiftAnimDownloadManager manager = new GiftAnimDownloadManager();
        GiftShowItemBean gift = new GiftShowItemBean();
        gift.extraInfo = "https://example.invalid/gift.zip";
        manager.addDownload(gift);
        assertTrue(manager.pendingGifts.containsKey(gift.extraInfo));

        GiftAnimDownloadManager.MyDownloadListener listener = new GiftAnimDownloadManager.MyDownloadListener(manager.handler);
        listener.onFrame(new FrameState(gift.extraInfo, null, FrameState.STATE_FAILED));
        ShadowLooper.idleMainLooper();
        assertTrue(manager.pendingGifts.containsKey(gift.extraInfo));

        listener.onFrame(new FrameState(gift.extraInfo, "/tmp/gift", FrameState.STATE_SUCCESS));
        ShadowLooper.idleMainLooper();
        assertFalse(manager.pendingGifts.containsKey(gift.extraInfo));
    }
}
