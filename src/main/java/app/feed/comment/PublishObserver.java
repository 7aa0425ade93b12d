/*
 * Reacts to the response that lists upload urls for a new post's images, starting one
 * ImageUploadTask per image that received a url. Before starting tasks, it stores the task count
 * in the presenter's uploadPicCount, which the presenter's handler counts down as each task
 * reports back. When the request fails, returns no list, or yields zero tasks, it turns off the
 * view's loading state instead.
 */
package app.feed.comment;

import androidx.lifecycle.Observer;

import com.app.letter.Gallery.bean.ImageFolderBean;
import com.app.moments.activity.MomentsPostActivity;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.List;

import app.common.helper.CommonHelper;
import app.feed.request.UploadUrlItem;
import app.network.ResponseContext;
import app.core.common.thread.TaskRunner;

public class PublishObserver implements Observer {
    public final List imageTypes;
    public final List folders;
    public final PublishPresenter publisher;

    public PublishObserver(PublishPresenter publisher, List imageTypes, List folders) {
        this.publisher = publisher;
        this.imageTypes = imageTypes;
        this.folders = folders;
    }

    @Override
    public void onChanged(Object object) {
        ResponseContext responseContext = (ResponseContext) object;
        LogHelper.d("DynamicPublishPresenter", CommonHelper.builderOfString("responseContext.resultCode=").append(responseContext.resultCode).toString());
        if (responseContext.resultCode == 1 && (responseContext.resultObj instanceof List)) {
            List<?> urlList = (List) responseContext.resultObj;
            int taskCount = Math.min(folders.size(), urlList.size());
            // Set before any task starts, so the handler's countdown begins at the full count.
            // With 4 images and 3 urls it is 3, and the fourth image is not uploaded.
            this.publisher.uploadPicCount = taskCount;
            // one upload task per picked image, as long as an upload url exists for it
            for (int i = 0; i < folders.size(); i++) {
                ImageFolderBean bean = (ImageFolderBean) folders.get(i);
                if (i >= urlList.size()) {
                    break;
                }
                UploadUrlItem urlItem = (UploadUrlItem) urlList.get(i);
                TaskRunner.execute(new ImageUploadTask(publisher, imageTypes, i, bean, urlItem));
            }
            LogHelper.d("DynamicPublishPresenter", CommonHelper.builderOfString("responseContext.resultObj=").append(imageTypes.size()).append("=").append(urlList.size()).toString());
            // Loading stays on while tasks run, and the handler turns it off when the countdown
            // reaches zero.
            if (taskCount > 0) {
                return;
            }
        }
        if (this.publisher.view != null) {
            LogHelper.d("DynamicPublishPresenter", "mCallBack != null");
            ((MomentsPostActivity.PostViewImpl) this.publisher.view).setLoading(false);
        }
    }
}
