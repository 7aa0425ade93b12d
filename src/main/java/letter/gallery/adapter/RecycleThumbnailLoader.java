/*
 * Decodes a recycle-adapter thumbnail at THUMB_WIDTH by THUMB_HEIGHT, then posts a step through
 * ThreadUtils.post that sets the result on the given round-rect view.
 */
package letter.gallery.adapter;

import android.graphics.Bitmap;

import app.base.AppInfo;
import app.thread.ThreadUtils;
import com.app.chatview.R;
import com.app.letter.Gallery.adapter.ImageRecycleAdapter;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.letter.view.chat.ChatXRoundRectImageView;

public class RecycleThumbnailLoader implements Runnable {
    public final ImageFolderBean bean;
    public final ChatXRoundRectImageView view;

    public RecycleThumbnailLoader(ImageRecycleAdapter adapter, ImageFolderBean bean,
                                  ChatXRoundRectImageView imageView) {
        this.bean = bean;
        this.view = imageView;
    }

    @Override
    public void run() {
        Bitmap thumb = AppInfo.decodeBitmap(bean.uri, ImageRecycleAdapter.THUMB_WIDTH, ImageRecycleAdapter.THUMB_HEIGHT);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // No tag check is made here, so the captured view is always updated. A failed
                // decode shows the defaultpic drawable instead.
                if (thumb != null) {
                    view.setImageBitmap(thumb);
                } else {
                    view.setImageResource(R.drawable.defaultpic);
                }
            }
        });
    }
}
