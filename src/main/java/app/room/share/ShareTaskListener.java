/*
 * Reports the share-room-to-social task after a successful share, at most once per local calendar
 * day per user. The last report time is kept in preferences. When the server replies, a
 * TaskSuccessMsgContent is posted on the default EventBus. Errors and cancels do nothing.
 */
package app.room.share;

import com.app.audio.share.ShareData;
import com.app.common.http.HttpManager;
import com.app.integral.IntegralType;
import com.live.immsgmodel.TaskSuccessMsgContent;

import java.util.TimeZone;

import app.context.AppContext;
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import app.integral.TaskCompleteRequest;
import app.share.channel.SharePlatform;
import feed.ResultCallback;

public class ShareTaskListener implements SharePlatform.ShareCallback {

    public ShareTaskListener(RoomSharePresenter presenter) {

    }

    @Override
    public void onShared(ShareData shareData) {
        final int taskId = IntegralType.SHARE_ROOM_TO_SOCIAL.getValue();
        // Runs whatever state the server returns and always posts the task-success event.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int state, Object extra) {
                TaskSuccessMsgContent taskSuccessMsg = new TaskSuccessMsgContent();
                taskSuccessMsg.setTaskid(IntegralType.SHARE_ROOM_TO_SOCIAL.getValue());
                taskSuccessMsg.setUserid(UserAccountManager.instance.getUserId());
                taskSuccessMsg.setTime(System.currentTimeMillis());
                de.greenrobot.event.EventBus.getDefault().post(taskSuccessMsg);
            }
        };


        long nowTime = System.currentTimeMillis();
        String key = UserAccountManager.instance.getUserId() + "_report_task_complete";
        PrefsHelper prefsHelper =PrefsHelper.getInstance(AppContext.getContext());
        // Defaults to 0 when nothing is stored. The difference from now is then far beyond one
        // day, so the first share always reports.
        long lastTime = prefsHelper.getLong(key, 0);
        long nowGMTTime = nowTime;
        TimeZone timeZoneLocal = TimeZone.getDefault();

        //获取当地时间
        long nowOffset = timeZoneLocal.getOffset(nowTime);
        long lastOffset = timeZoneLocal.getOffset(lastTime);

        // Both times are shifted by the local zone offset at their own instant, so day boundaries
        // follow local midnight, including across daylight-saving changes.
        nowGMTTime += nowOffset;
        long lastLocalTime = lastTime + lastOffset;
        // Compares whole local day numbers. For example, a last report at 23:00 and a share at
        // 01:00 the next day give different day numbers, so a new report is sent.
        boolean today = nowGMTTime / 86400000L == lastLocalTime / 86400000L;
        // Also requires the two times to be less than one day apart in either direction.
        boolean timeMatch = (nowTime - lastTime) < 86400000L && (nowTime - lastTime) > -86400000;
        boolean match = timeMatch && today;
        if (!match) {
            String key1 = UserAccountManager.instance.getUserId() + "_report_task_complete";
            PrefsHelper prefsHelper1 = PrefsHelper.getInstance(AppContext.getContext());
            // The time is saved before the request is sent, so later shares on the same day are
            // skipped whatever the request's outcome.
            prefsHelper1.putLong(key1, System.currentTimeMillis());

            TaskCompleteRequest request = new TaskCompleteRequest(taskId, callback);
            HttpManager.getInstance().sendMessage(request);
        }
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onCancel() {

    }
}
