/*
 * Keeps a live room running after its full page is left, as an Android service that can run in the
 * foreground and show a floating view. onStartCommand reads a room id and an operation from the
 * intent and recovers the room host saved in KeepStore when the ids match. The first time a host
 * is found, it binds the user info, message, beam data and lifecycle proxies to that host, then
 * acts on the operation. Closing goes through closeRoomWithDelay, which tells the host to leave
 * and then closes at once or posts a LeaveRoomTask after the leave type's delay. closeRoom clears
 * the saved room, settles the minimized time statistics, may stop keep-alive, notifies the host
 * and drops it.
 */
package com.app.audio.room.min;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.app.audio.KeepLiveParam;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.BaseKeepLiveService;
import com.app.audio.room.PageKeepHelper;
import com.app.audio.room.core.module.beam.RoomBeamDataManagerProxy;
import com.app.audio.room.immessage.LiveMessageHandleProxy;
import com.app.audio.room.info.RoomUserInfoManagerProxy;
import com.app.audio.room.min.floating.FloatingViewPresenter;
import com.app.audio.room.min.floating.IFloatingViewPresenter;
import com.app.audio.room.min.point.MinTimeStatistics;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.page.RoomLifecycleObservableProxy;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomLeaveType;
import com.app.livesdk.R;

import app.net.request.UserAccountManager;
import app.room.callback.RoomHost;
import app.room.callback.keep.KeepStore;
import app.audio.room.keep.LeaveRoomTask;
import app.audio.room.keep.RoomKeepCallback;
import app.toast.PendingIntentUtils;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

/**
 * 直播间保活服务
 */
public class AudioRoomKeepService extends BaseKeepLiveService implements IRoomPage, RoomKeepCallback {

    public static final String className = AudioRoomKeepService.class.getCanonicalName();
    /**
     * Runs the delayed LeaveRoomTask posts on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RoomUserInfoManagerProxy userInfoManagerProxy = new RoomUserInfoManagerProxy();
    public final LiveMessageHandleProxy messageHandleProxy = new LiveMessageHandleProxy();
    public final RoomBeamDataManagerProxy beamDataManagerProxy = new RoomBeamDataManagerProxy();
    public RoomLifecycleObservableProxy lifecycleProxy = new RoomLifecycleObservableProxy();
    /**
     * Created in onCreate; it listens to all three data proxies and to the service lifecycle.
     */
    public IFloatingViewPresenter floatingPresenter;
    /**
     * Room id from the latest start intent; closeRoom compares it with the saved KeepStore pair
     * before clearing that pair.
     */
    public String roomId;

    /**
     * Guards the one-time binding of the proxies to the host, so later start commands skip that
     * binding.
     */
    public boolean serviceStarted = false;

    /**
     * 界面停留时间统计
     */
    public final MinTimeStatistics timeStatistics = new MinTimeStatistics();

    /**
     * Room host taken from KeepStore in onStartCommand; closeRoom sets it back to null.
     */
    public RoomHost dataPresenter;
    public RoomUserInfo roomUserInfo;

    /**
     * Empty until user info is bound; the message proxy receives this value at binding time.
     */
    public String getRoomId() {
        return roomUserInfo != null ? roomUserInfo.roomInfo.roomId : "";
    }

    public UserAccountManager.AccountListener roomEventListener = new UserAccountManager.AccountListener() {
        @Override
        public void onAccountChanged(int reason) {
            // Only reason 6 is acted on, and it closes the room with the logout leave type.
            if (reason == 6) {
                // 注销
                String name = AudioRoomKeepService.className;
                closeRoomWithDelay(RoomLeaveType.LogOutRoom);
            }
        }
    };

    @Override
    public void leaveRoom(RoomLeaveType leaveType) {
        AppUtils.logRoomMessage("AudioRoomKeepService", "directCloseRoom leaveType = " + leaveType, true);
        closeRoomWithDelay(leaveType);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType) {
        if (dataPresenter != null) {
            // Adds the minimized duration only once statistics have started; otherwise it adds 0.
            dataPresenter.addTotalTime(timeStatistics.started ? timeStatistics.minimizedDuration : 0);
        }
    }

    public final void closeRoom(RoomLeaveType leaveType) {
        AppUtils.logRoomMessage("AudioRoomKeepService", "closeRoom", false);
        // 清除保存的当前房间数据
        KeepStore keepStore = KeepStore.InstanceHolder.INSTANCE;
        // The saved pair holds a room id first and a host second. It is cleared only when its id
        // equals this service's roomId, so a pair saved for another room stays in place.
        Pair current = keepStore.pair;
        if (current != null && TextUtils.equals(roomId, (CharSequence) current.first)) {
            keepStore.pair = null;
        }
        // Must run before dataPresenter is set to null at the end, because it reports the time to
        // the host.
        stopTimeStatistics();

        // onDestroy passes RoomLeaveType.AutoDestroy when the service ends without a stop request.
        if (!RoomLeaveType.isAutoDestroy(leaveType)) {
            stopKeepLive();
        }

        if (dataPresenter != null) {
            dataPresenter.onRoomLeft(leaveType);
        }

        dataPresenter = null;
    }

    /**
     * 关闭房间，按离开类型直接关闭或延迟关闭
     */
    public final void closeRoomWithDelay(RoomLeaveType leaveType) {
        AppUtils.logRoomMessage("AudioRoomKeepService", "closeRoomWithDelay leaveType = " + leaveType, true);
        // The host is asked to leave right away, even when the final close below is delayed.
        if (dataPresenter != null) {
            dataPresenter.leaveRoom(leaveType);
        }


        if (leaveType.isShowToast()) {
            ToastUtils.showTextToast(this, RoomLeaveType.getErrTip(leaveType), Toast.LENGTH_SHORT);
        }

        // Direct types close synchronously. Others close after getDelayTime() milliseconds through
        // a LeaveRoomTask that holds this service.
        if (RoomLeaveType.isDirectClose(leaveType)) {
            closeRoom(leaveType);
        } else {
            handler.postDelayed(new LeaveRoomTask(this, leaveType), leaveType.getDelayTime());
        }
    }

    public final void stopTimeStatistics() {

        // A zero startTime means no interval is running, and minimizedDuration keeps its previous
        // value; a start at 10,000 ms and a stop at 70,000 ms give 60,000 ms.
        long startTime = timeStatistics.startTime;
        if (startTime != 0L) {
            timeStatistics.minimizedDuration = System.currentTimeMillis() - timeStatistics.startTime;
        }
        // started is set to true before the report below, so the host receives minimizedDuration.
        // startTime is reset to 0, so a second call keeps the earlier duration instead of
        // recomputing it.
        timeStatistics.started = true;
        timeStatistics.startTime = 0L;

        if (dataPresenter != null) {
            dataPresenter.addTotalTime(timeStatistics.started ? timeStatistics.minimizedDuration : 0);
            dataPresenter.onExitUiType(RoomUIType.Min);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.logRoomMessage("AudioRoomKeepService", "onCreate", true);

        // Removed again in onDestroy.
        UserAccountManager.instance.addListener(roomEventListener);

        // 其它模块 observer
        getLifecycle().addObserver(userInfoManagerProxy);
        getLifecycle().addObserver(messageHandleProxy);
        getLifecycle().addObserver(beamDataManagerProxy);
        getLifecycle().addObserver(lifecycleProxy);

        // 应用悬浮窗的添加删除
        FloatingViewPresenter presenter = new FloatingViewPresenter();
        floatingPresenter = presenter;
        presenter.init(this);
        // The floating presenter follows room data through the proxies once onStartCommand binds
        // them to a host.
        userInfoManagerProxy.addListener(floatingPresenter);
        messageHandleProxy.addListener(floatingPresenter);
        beamDataManagerProxy.addListener(floatingPresenter);
        getLifecycle().addObserver(floatingPresenter);

        // 添加 mTimeStatistics
        getLifecycle().addObserver(timeStatistics);

        // Time statistics follow both the service lifecycle and the room lifecycle events
        // forwarded by the proxy.
        lifecycleProxy.addListener(timeStatistics);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.logRoomMessage("AudioRoomKeepService", "onDestroy ", false);
        // 如果 service 意外退出
        if (!stopRequested) {
            // stopRequested comes from the base class. Without it, the room is left through the
            // regular close path with the auto-destroy type.
            leaveRoom(RoomLeaveType.AutoDestroy);
        }

        // 销毁其他  callback
        UserAccountManager.instance.removeListener(roomEventListener);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        // Without an intent there is no room id, so keep-alive stops and START_NOT_STICKY keeps
        // the system from recreating the service.
        if (intent == null) {
            stopKeepLive();
            return START_NOT_STICKY;
        }

        roomId = intent.getStringExtra("roomId");
        PageKeepHelper.Operate operate = (PageKeepHelper.Operate) intent.getSerializableExtra("operate_action");

        AppUtils.logRoomMessage("AudioRoomKeepService", "onStartCommand mRoomId = " + roomId + " operate = " + operate, true);

        if (TextUtils.isEmpty(roomId)) {
            stopKeepLive();
            return START_NOT_STICKY;
        }

        // The host is looked up only while none is held, and the saved pair is used only if its
        // first element equals the requested room id.
        if (dataPresenter == null) {
            // 取出保存的当前房间数据
            KeepStore keepStore = KeepStore.InstanceHolder.INSTANCE;
            Pair current = keepStore.pair;
            dataPresenter = current != null && TextUtils.equals(roomId, (CharSequence) current.first)
                    ? keepStore.pair.second : null;
        }

        AppUtils.logRoomMessage("AudioRoomKeepService", "onStartCommand mAudioRoomDataPresenter = " + dataPresenter, true);

        // With no matching saved host there is nothing to keep alive.
        if (dataPresenter == null) {
            stopKeepLive();
            return START_NOT_STICKY;
        }

        // Binding happens only on the first command that finds a host.
        if (!serviceStarted) {

            serviceStarted = true;

            // roomUserInfo must be set before getRoomId() is passed to the message proxy two steps
            // later.
            roomUserInfo = dataPresenter.getCurrentUser();

            // 绑定 登录数据
            userInfoManagerProxy.bindDelegate(dataPresenter.getUserInfoManager());

            // 绑定 消息处理
            messageHandleProxy.attachPresenter(dataPresenter.getRoomGiftPanel());
            messageHandleProxy.setRoomId(getRoomId());

            // 绑定 数据中心
            beamDataManagerProxy.setDelegate(dataPresenter.getRoomStateManager());

            // 绑定生命周期
            lifecycleProxy.attach(dataPresenter.getRoomEventDispatcher());
        }

        // KeepLive moves the service to the foreground with a notification that opens the app's
        // launcher activity.
        if (operate == PageKeepHelper.Operate.KeepLive) {
            Bundle bundle = new Bundle();
            // The room user info travels in the keep-alive parameters under "extra_video_info".
            bundle.putParcelable("extra_video_info", roomUserInfo);
            KeepLiveParam.Builder builder = KeepLiveParam.newBuilder();
            builder.title = AppUtils.getString2(R.string.room_keep_live_notify_title);
            String notifyContent = AppUtils.getString2(R.string.room_keep_live_notify_content);
            builder.extras = bundle;
            KeepLiveParam param = new KeepLiveParam(builder);

            //创建 NotificationChannel
            String notifyChannelId = channelId;
            // Notification channels exist from API 26; this one uses channelId and channelName
            // from the base class and importance NONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //必须设置渠道ID
                NotificationChannel channel = new NotificationChannel(notifyChannelId, channelName, NotificationManager.IMPORTANCE_NONE);
                channel.setLightColor(Color.BLUE);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }

            // Launch intent for this package; with NEW_TASK and RESET_TASK_IF_NEEDED, a tap brings
            // the app's task forward.
            Intent nfIntent = getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            nfIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            nfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            nfIntent.setAction(Intent.ACTION_MAIN);

            int defaultFlag = PendingIntentUtils.defaultFlag;
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            // FLAG_IMMUTABLE exists from API 23, and newer Android versions require a
            // PendingIntent to declare its mutability.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, flag);

            // Stored in the base-class notification field, then shown by startForeground with id
            // 1.
            notification = new NotificationCompat.Builder(this, notifyChannelId)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.notification_logo)
                    .setContentTitle(param.getNotifyTitle())
                    .setContentText(notifyContent)
                    .setContentIntent(pendingIntent)
                    .build();

            //前台服务
            startForeground(1, notification);
        } else if (operate == PageKeepHelper.Operate.ShowFloating) {
            // Switches the host's page to the minimized UI type, with this service as the page,
            // before the floating view is shown.
            dataPresenter.showPage(this, RoomUIType.Min);
            if (floatingPresenter != null) {
                floatingPresenter.showFloatingView();
            }
        } else if (operate == PageKeepHelper.Operate.CloseFloating) {
            if (floatingPresenter != null) {
                floatingPresenter.closeFloatingView();
            }
        } else if (PageKeepHelper.Operate.isCloseRoom(operate)) {
            // Close operations map to a leave type and take the same close path as an account
            // logout.
            RoomLeaveType leaveType = PageKeepHelper.Operate.getRoomLeaveType(operate);
            closeRoomWithDelay(leaveType);
        } else {
            // An unrecognized or null operation stops keep-alive.
            stopKeepLive();
            return START_NOT_STICKY;
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showResToast(this, resId, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showTextToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean isShowing() {
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A service has no fragment manager, so callers get null.
     */
    @Override
    public FragmentManager getPageFragmentManager() {
        return null;
    }
}
