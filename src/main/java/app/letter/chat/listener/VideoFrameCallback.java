/*
 * Image-load callback for a chat video message. When the thumbnail fails to load, it decodes a
 * frame from the local video file named in VidInfo and puts it into the holder's picture view. A
 * successful load needs nothing more.
 */
package app.letter.chat.listener;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

import app.feedback.ping.ImageLoadError;

import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.viewholder.LetterChatViewHolder;
import com.app.live.utils.ImageUtils;
import com.app.shortvideo.presenter.VidInfo;

public class VideoFrameCallback implements ImageUtils.ImageLoadCallback {
    public final VidInfo videoInfo;
    public final LetterChatViewHolder holder;

    public VideoFrameCallback(LetterChatAdapter letterChatAdapter, VidInfo video, LetterChatViewHolder letterChatViewHolder) {
        this.videoInfo = video;
        this.holder = letterChatViewHolder;
    }

    @Override
    public void onSuccess(String imgUrl, View view, Bitmap bitmap) {
    }

    @Override
    public void onFailure(String imgUrl, View view, ImageLoadError error) {
        MediaMetadataRetriever mmr = null;
        try {
            // With no VidInfo no retriever is created, so no frame is set.
            if (this.videoInfo != null) {
                mmr = new MediaMetadataRetriever();
                mmr.setDataSource(this.videoInfo.fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap frame = null;
        if (mmr != null) {
            try {
                frame = mmr.getFrameAtTime(0);
                // If no frame comes back at time 0, the no-argument call returns a representative
                // frame of the retriever's choosing as a fallback.
                if (frame == null) {
                    frame = mmr.getFrameAtTime();
                }
            } finally {
                try {
                    // Released in finally so the native retriever is freed even if frame
                    // extraction throws.
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // If no frame could be decoded, the picture view is left unchanged.
        if (frame != null) {
            this.holder.pictureImage.setSourBitmap(frame);
        }
    }

}
