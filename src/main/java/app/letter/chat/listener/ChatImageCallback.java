/*
 * Reacts to a chat image load. Success resizes the holder's image bubble a short time later on the
 * adapter's main handler, and failure hides the holder's progress layout.
 */
package app.letter.chat.listener;

import android.graphics.Bitmap;
import android.view.View;

import app.feedback.ping.ImageLoadError;

import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.viewholder.LetterChatViewHolder;
import com.app.live.utils.ImageUtils;

public class ChatImageCallback implements ImageUtils.ImageLoadCallback {
    public final LetterChatAdapter adapter;
    public final LetterChatViewHolder holder;

    public ChatImageCallback(LetterChatAdapter adapter, LetterChatViewHolder letterChatViewHolder) {
        this.adapter = adapter;
        this.holder = letterChatViewHolder;
    }

    @Override
    public void onSuccess(String imgUrl, View view, Bitmap bitmap) {
        // Sizing is skipped when the holder has no pictureImage view, so such holders ignore the
        // success.
        if (this.holder.pictureImage != null) {
            // Posted with a 100 ms delay, so sizeImageBubble runs on the main thread after this
            // callback has returned rather than inside it.
            this.adapter.mainHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ChatImageCallback chatImageCallback = ChatImageCallback.this;
                    chatImageCallback.adapter.sizeImageBubble(chatImageCallback.holder);
                }
            }, 100);
        }
    }

    @Override
    public void onFailure(String imgUrl, View view, ImageLoadError error) {
        // Failure only hides the progress layout; nothing else in the holder changes here.
        this.holder.progressLayout.setVisibility(View.GONE);
    }

}
