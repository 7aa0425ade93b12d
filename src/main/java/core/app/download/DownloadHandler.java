package core.app.download;

import android.text.TextUtils;

import app.animation.task.listener.GiftListener;
import app.base.resource.AppContextHolder;
import app.base.resource.FrameData;
import app.base.resource.ResourceTask;

/**
 * Download handler of a gift animation host (AnimationContext.listener): fetches the resource
 * archive at a url into the "frameSrc" resource folder, where the gift animation task looks for
 * its videos, and unzips it there. The callback hears the result; a resource already on disk is
 * reported at once.
 */
public class DownloadHandler implements GiftListener {

    @Override
    public void onResult(String url, FrameData callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ResourceTask.Builder builder = new ResourceTask.Builder(url);
        builder.srcType = "frameSrc";
        builder.unzip = true;
        builder.checkExists = true;
        AppContextHolder.Holder.INSTANCE.enqueue(new ResourceTask(builder), callback);
    }
}
