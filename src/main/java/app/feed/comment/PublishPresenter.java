/*
 * Coordinates publishing a moment: it collects the results of parallel image uploads and of the
 * final publish request, and updates the post screen on the main thread. Upload tasks post message
 * 1 for success or 2 for failure to handler. PublishObserver sets uploadPicCount beforehand and
 * each message decrements it, so only the last message sorts and shows the collected pictures.
 * PublishResultObserver posts 5 with the created item or 6 with optional error text. view must be
 * a MomentsPostActivity.PostViewImpl and context a ViewModelStoreOwner, because both are cast.
 */
package app.feed.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.app.livesdk.R;
import com.app.moments.activity.MomentsPostActivity;
import com.app.moments.livedata.MomentsLiveData;
import com.app.moments.livedata.MomentsViewModel;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaPicModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.letter.message.AppUtils;
import app.context.AppContext;

public class PublishPresenter {
    public Context context;
    public int publishType;
    public PublishView view;

    public PublishPresenter(Context context, int publishType) {
        this.context = context;
        this.publishType = publishType;
    }

    /**
     * Successful uploads of the current batch, cleared once the batch is complete.
     */
    public List<PelsaRiaPicModel> pics = new ArrayList<>();
    /**
     * Uploads still pending in the current batch. Each message 1 or 2 lowers it by one.
     */
    public int uploadPicCount = 0;
    /**
     * Running total of pictures shown across batches, passed to updateProgress.
     */
    public int uploadedPicCount = 0;
    /**
     * Set by any failure in the current batch so the batch-end toast is shown. It is reset
     * together with pics.
     */
    private boolean uploadFailed = false;

    /**
     * Bound to the main looper, so upload threads may send from anywhere while the view is touched
     * only on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    PelsaRiaPicModel model = (PelsaRiaPicModel) msg.obj;
                    pics.add(model);
                    uploadPicCount--;
                    if (uploadPicCount == 0) {
                        // Orders by upload index because tasks finish in any order: results
                        // arriving for indices 2, 0, 1 end up as 0, 1, 2.
                        Collections.sort(pics, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                PelsaRiaPicModel m1 = (PelsaRiaPicModel) o1;
                                PelsaRiaPicModel m2 = (PelsaRiaPicModel) o2;
                                return m1.getIndex() - m2.getIndex();
                            }
                        });
                        // Adds only the successes. With 3 uploads and one failure, this grows by
                        // 2.
                        uploadedPicCount += pics.size();
                        if (view != null) {
                            ((MomentsPostActivity.PostViewImpl) view).setLoading(false);
                            ((MomentsPostActivity.PostViewImpl) view).showPics(pics);
                            ((MomentsPostActivity.PostViewImpl) view).updateProgress(uploadedPicCount, 0);
                            if (uploadFailed) {
                                ((MomentsPostActivity.PostViewImpl) view).activity.showToast(R.string.post_publish_image_failed);
                            }
                        }
                        pics.clear();
                        uploadFailed = false;
                    }
                    break;
                case 2:
                    // A failed image adds nothing to pics but still counts down. The batch
                    // therefore completes, and the successful pictures are shown with the failure
                    // toast.
                    uploadFailed = true;
                    uploadPicCount--;
                    if (uploadPicCount == 0) {
                        Collections.sort(pics, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                PelsaRiaPicModel m1 = (PelsaRiaPicModel) o1;
                                PelsaRiaPicModel m2 = (PelsaRiaPicModel) o2;
                                return m1.getIndex() - m2.getIndex();
                            }
                        });
                        uploadedPicCount += pics.size();
                        if (view != null) {
                            ((MomentsPostActivity.PostViewImpl) view).setLoading(false);
                            ((MomentsPostActivity.PostViewImpl) view).showPics(pics);
                            ((MomentsPostActivity.PostViewImpl) view).updateProgress(uploadedPicCount, 0);
                            ((MomentsPostActivity.PostViewImpl) view).activity.showToast(R.string.post_publish_image_failed);
                        }
                        pics.clear();
                        uploadFailed = false;
                    }
                    break;
                case 5:
                    if (view != null) {
                        final PelsaRiaItemModel item = (PelsaRiaItemModel) msg.obj;
                        AppUtils.trackMoment(item, "", 12, publishType, 0);
                        item.setLocalAdd(true);
                        // Puts the new item into the shared MomentsLiveData instance and attaches
                        // it to the activity's view model. After that, the activity finishes with
                        // result -1, which is Activity.RESULT_OK.
                        MomentsViewModel momentsViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(MomentsViewModel.class);
                        MomentsLiveData mMomentsDynamicDataLive = MomentsLiveData.SingletonHolder.INSTANCE;
                        mMomentsDynamicDataLive.setItem(item);
                        momentsViewModel.liveData = mMomentsDynamicDataLive;
                        ((MomentsPostActivity.PostViewImpl) view).activity.hideKeyboard();
                        ((MomentsPostActivity.PostViewImpl) view).activity.setResult(-1);
                        ((MomentsPostActivity.PostViewImpl) view).activity.finish();
                        ((MomentsPostActivity.PostViewImpl) view).setLoading(false);
                        ((MomentsPostActivity.PostViewImpl) view).activity.showToastText(AppContext.application.getString(R.string.post_publish_success));
                    }
                    break;
                case 6:
                    if (view != null) {
                        ((MomentsPostActivity.PostViewImpl) view).setLoading(false);
                        String errorText = "";
                        // Falls back to the generic failure text for an empty string, which
                        // PublishResultObserver sends unless a 400 response carried details.
                        if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                            errorText = (String) msg.obj;
                        } else {
                            errorText = AppContext.application.getString(R.string.post_publish_failed);
                        }
                        ((MomentsPostActivity.PostViewImpl) view).activity.showToastText(errorText);
                    }
                    break;
            }
        }
    };

    public interface PublishView {
        void setLoading(boolean isLoading);
    }
}
