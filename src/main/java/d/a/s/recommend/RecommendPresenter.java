/*
 * Loads the recommended room list page by page and pushes it to the attached RecommendView on the
 * main thread. loadRecommend claims the loading flag, takes the current page, bumps the counter
 * and sends a RecommendListRequest. RecommendResultCallback then clears the flag, rolls the page
 * back on failure and posts a RecommendResultTask, which merges the rows into recommendList.
 */
package d.a.s.recommend;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.RoomUserOutInfo;
import com.app.common.http.HttpManager;

import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import d.a.s.recommend.request.RecommendListRequest;
import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPresenter extends RecommendPresenterBase {

    /**
     * Set by loadRecommend, and cleared by RecommendResultCallback or by the no-more branch. While
     * it is set, refresh and further loads return at once.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Main-thread handler for every result task; detach drops any task still queued.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**数据装载*/
    public final List<Object> recommendList = new ArrayList<>();

    /**是否有更多数据*/
    public boolean hasMore = false;

    /**页码*/
    public int page = 1;

    @Override
    public void detach() {
        // Result tasks check for a null view, so clearing it keeps results from reaching a
        // detached screen.
        this.view = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void loadRecommend(boolean refresh) {
        if (!loading.compareAndSet(false, true)) {//已有请求在进行
            return;
        }
        // hasMore starts false and is only set by a result task, so a load-more before any result
        // ends here.
        if (!refresh && !this.hasMore) {//非刷新且没有更多数据
            loading.set(false);
            if (view != null) {//清空返回结果
                view.showRecommend(refresh, null);
            }
            return;
        }

        final int currentPage = page++;//取出结果以后先加1 就为下一次存入的
        RecommendResultCallback callback = new RecommendResultCallback(this, refresh);
        PrefsHelper helper = PrefsHelper.getInstance(AppContext.getContext());
        UserAccountManager.instance.getUserId();
        String key = "homepage_recommend_canche";
        // Holds the raw JSON of the last successful refresh response, written by
        // RecommendListRequest.
        String cache = helper.getString(key, "");
        //先回调本地缓存的数据
        if (refresh && !TextUtils.isEmpty(cache)) {
            // A cached response that contains rooms is shown first, before the network request,
            // and leaves the loading flag set. This happens only on refresh.
            try {
                RoomUserOutInfo responseData = RecommendListRequest.parseRoomList(new JSONObject(cache));
                if (responseData != null) {
                    List<RoomUserInfo> models = responseData.collectionUsers;
                    if (models != null && !models.isEmpty()) {
                        handler.post(new RecommendResultTask(this, 1, responseData, true));
                    }
                }
            } catch (JSONException exception) {
                Log.getStackTraceString(exception);
            }
        }

        // Pages have 15 rows. The refresh flag is also the request's cache flag, so only refresh
        // responses get saved.
        RecommendListRequest request = new RecommendListRequest(currentPage, 15, refresh, callback);
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.sendMessage(request);
    }

    @Override
    public boolean hasMore() {
        return this.hasMore;
    }

    @Override
    public void refresh() {
        if (loading.get()) {
            return;
        }
        // With page reset to 1, the refresh asks for page 1 and leaves the counter at 2.
        page = 1;
        recommendList.clear();
        loadRecommend(true);
    }
}
