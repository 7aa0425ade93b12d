/*
 * Runs on the main handler for each upload progress value. It passes the value to the listener
 * attached to the image content, then signals the room view.
 */
package app.chat.send;

import com.app.audio.im.IMStateMachine;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.live.imutil.IMManager;

import app.room.message.RoomMessageRouter;

public final class UploadProgressTask implements Runnable {
    public final ImageSendListener sendListener;
    public final ChatImageContent content;
    public final int progress;

    @Override
    public final void run() {
        IMStateMachine machine = this.sendListener.machine;
        // The content may have no listener attached; the value is then dropped, but the room view
        // is still signalled.
        IMManager.IMCallback uploadListener = this.content.mUploadImageListener;
        if (uploadListener != null) {
            uploadListener.onProgress(this.progress);
        }
        RoomMessageRouter roomCallback = machine.roomCallback;
        if (roomCallback != null) {
            // A null image is passed here, unlike the dispatch of the content made when sending
            // started.
            roomCallback.processor.dispatchChatImage(null);
        }
    }

    public UploadProgressTask(ImageSendListener sendListener, ChatImageContent content, int progress) {
        this.sendListener = sendListener;
        this.content = content;
        this.progress = progress;
    }
}
