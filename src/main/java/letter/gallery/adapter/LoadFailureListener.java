/*
 * Image-load callback for the recycle adapter. Success is ignored, and a failure drops the failed
 * item from adapter.items so the list stops showing it.
 */
package letter.gallery.adapter;

import android.graphics.Bitmap;
import android.view.View;

import app.common.helper.CommonHelper;
import app.feedback.ping.ImageLoadError;
import com.app.letter.Gallery.adapter.ImageRecycleAdapter;
import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.live.utils.ImageUtils;

/**
 * 图片加载结果监听
 */

public class LoadFailureListener implements ImageUtils.ImageLoadCallback {

    public final ImageFolderBean bean;
    public final ImageRecycleAdapter adapter;
    public final int position;

    public LoadFailureListener(ImageRecycleAdapter adapter, ImageFolderBean bean, int position) {
        super();
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onSuccess(String imageUriStr, View view, Bitmap bitmap) {

    }

    /**
     * Logs the failure, removes the first item whose path occurs in uriStr, then notifies removal
     * at that item's index.
     */
    @Override
    public void onFailure(String uriStr, View view, ImageLoadError failReason) {
        // The reason text is failReason.error's string, or empty when the reason or its error is
        // null.
        CommonHelper.appendAndLog(CommonHelper.builderOfString("onLoadingFailed imageBean = ").append(bean).append("， uriStr = ").append(uriStr).append("， failReason = ")
                , failReason != null && failReason.error != null ? failReason.error.toString() : "", "ImageRecycleAdapter");
        if (uriStr != null) {
            for (ImageFolderBean item : adapter.items) {
                if (item.path != null && uriStr.contains(item.path)) {
                    // The index is read before removal so that notifyItemRemoved gets the position
                    // the item had.
                    int index = adapter.items.indexOf(item);
                    adapter.items.remove(item);
                    adapter.notifyItemRemoved(index);
                    // Leaving the loop right after the removal is required, because the for-each
                    // iterator would fail on its next step over the changed list.
                    break;
                }
            }
        }
    }
}
