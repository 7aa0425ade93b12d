/*
 * Receives each finished frame resource from a gift listener and registers it with the shared
 * sticker manager under its URL, with the tag frameSrc and the fixed argument 3.
 */
package app.bridge;

import androidx.annotation.NonNull;

import app.animation.task.listener.GiftListener;
import app.base.resource.FrameData;
import app.sticker.engine.StickerManager;

public class FrameSourceReporter implements GiftListener {
    @Override
    public void onResult(@NonNull String url, FrameData sticker) {
        StickerManager.InstanceHolder.INSTANCE.addSticker(url, "frameSrc", sticker, "3");
    }
}
