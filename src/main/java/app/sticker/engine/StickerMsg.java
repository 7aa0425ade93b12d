/*
 * HttpMsg.Callback subclass that adds no behaviour; StickerManager's constructor accepts one.
 */
package app.sticker.engine;

import com.app.common.http.HttpMsg;

public class StickerMsg extends HttpMsg.Callback {

    public StickerMsg() {
    }
}
