/*
 * Keeps an audio room alive while its page is left, by starting AudioRoomKeepService with a room
 * id and an Operate action carried as intent extras. Before showing the floating window it checks
 * the overlay permission; from Android M on, a missing grant opens the system settings page
 * instead. When pendingPermission has been set, the next ON_RESUME reports the overlay grant to
 * its callback once. showExitDialog builds the exit dialog around the host's chat fragment, and
 * Operate maps close actions to a RoomLeaveType.
 */
package com.app.audio.room;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import com.app.livesdk.ChatFraSdk;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.keep.KeepResult;
import com.app.audio.room.core.keep.PermissionType;
import com.app.audio.room.dialog.BaseRoomExitDialog;
import com.app.audio.room.dialog.RoomExitDialog;
import com.app.audio.room.min.AudioRoomKeepService;
import com.app.audio.room.min.point.RoomMinimizePointType;
import com.app.audio.room.request.RoomLeaveType;

import app.audio.room.live.KeepHelperListener;
import app.room.callback.keep.KeepResultListener;
import app.room.chat.listener.ChatFraAccessor;
import app.room.lifecycle.RoomLifecycleHelper;
import app.room.lifecycle.RoomLifecycleListener;
import app.common.helper.AppUtils;
import app.context.AppContext;

import java.util.List;

/**
 * The onResume and onDestroy annotations take effect only once this object is added as an observer
 * to a Lifecycle.
 */
public class PageKeepHelper implements RoomLifecycleListener, LifecycleObserver {

    /**
     * Set through setHost. showExitDialog casts it to KeepHelperListener, so any host given must
     * also be one or that cast throws ClassCastException.
     */
    public PageHost host;

    /**
     * Permission awaiting an answer. onResume consumes it and resets it to null, so its callback
     * runs at most once for each assignment.
     */
    public PermissionType pendingPermission = null;


    /**
     * Looks at no more than 30 running services returned by ActivityManager and matches them by
     * class name against AudioRoomKeepService.className. An empty or null name gives false without
     * a query.
     */
    public static boolean isServiceRunning(Context context) {
        String className = AudioRoomKeepService.className;
        if ("".equals(className) || className == null) {
            return false;
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceList
                    = manager.getRunningServices(30);
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Below Android M overlays need no runtime grant, so the service starts at once. Any exception
     * on either path, including one from startService, is logged and reported to the listener as
     * Fail.
     */
    public static void startFloatingWindow(@NonNull Activity activity, @NonNull String roomId, @NonNull KeepResultListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                startKeepService(activity, roomId, Operate.ShowFloating);
                listener.onResult(KeepResult.Success);
            } catch (Exception e) {
                AppUtils.logRoomExceptionIf("PageKeepHelper", e, true);
                listener.onResult(KeepResult.Fail);
            }
        } else {
            try {
                if (!Settings.canDrawOverlays(activity)) {
                    // Opens the overlay settings page for this package with request code 1001. The
                    // service is not started on this path; the listener gets NoPermission instead.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 1001);
                    listener.onResult(KeepResult.NoPermission);
                } else {
                    startKeepService(activity, roomId, Operate.ShowFloating);
                    listener.onResult(KeepResult.Success);
                }
            } catch (Exception e) {
                AppUtils.logRoomExceptionIf("PageKeepHelper", e, true);
                listener.onResult(KeepResult.Fail);
            }
        }
    }


    /**
     * Each call delivers a new intent to AudioRoomKeepService. The enum goes as a Serializable
     * extra under operate_action, and the room id under roomId.
     */
    public static void startKeepService(@NonNull Context context, @NonNull String roomId, @NonNull Operate action) {
        Intent intent = new Intent(context, AudioRoomKeepService.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("operate_action", action);
        context.startService(intent);
    }


    /**
     * {@link Operate#ShowFloating} 是开启   {@link Operate#CloseFloating} 是关闭
     */
    public static void sendOperateIfRunning(Context context, @NonNull String roomId, @NonNull Operate action) {
        // A null context falls back to the application context, so callers without an activity can
        // still reach the service.
        if (context == null) {
            context = AppContext.getContext();
        }
        boolean isRunning = isServiceRunning(context);
        AppUtils.logRoomMessage("PageKeepHelper", " isRunning = " + isRunning, true);
        // Sends only when the service is already listed as running, so this call does not start a
        // stopped service.
        if (isRunning) {
            startKeepService(context, roomId, action);
        }
    }

    /**
     * Returns silently when info or host is null, and info.roomInfo must be non-null. The dialog
     * gets the user's role under the key param. It is shown in the chat fragment's child manager
     * when that fragment is added, otherwise in the host fragment's. A Close minimize event is
     * tracked after showing.
     */
    public void showExitDialog(FragmentActivity activity, RoomUserInfo info) {
        if (info == null) {
            return;
        }

        final RoomInfo roomInfo = info.roomInfo;
        final String roomId = roomInfo.roomId;
        BaseRoomExitDialog.ExitCallback exitCallback = new PageKeepExitCallback(this, activity, roomId, info);

        PageHost host = this.host;
        if (host == null) {
            return;
        }

        final int roleInRoom = roomInfo.roleInRoom;
        KeepHelperListener hostListener = (KeepHelperListener) host;
        ChatFraSdk chatFragment = hostListener.fragment.chatSdk;
        // The room accessor is passed only when the chat fragment is attached; otherwise the
        // dialog's keepHelper is null.
        ChatFraAccessor keepHelper = chatFragment != null && chatFragment.isAdded()
                ? hostListener.fragment.chatSdk.getLiveRoomInfo() : null;


        RoomExitDialog dialog = new RoomExitDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("param", roleInRoom);
        dialog.setData(bundle);
        dialog.callback = exitCallback;
        dialog.keepHelper = keepHelper;

        FragmentManager fm;
        if (this.host != null) {
            KeepHelperListener keepHelperListener = (KeepHelperListener) this.host;
            if (keepHelperListener.fragment.chatSdk != null && keepHelperListener.fragment.chatSdk.isAdded()) {
                fm = keepHelperListener.fragment.chatSdk.getChildFragmentManager();
            } else {
                fm = keepHelperListener.fragment.getChildFragmentManager();
            }
        } else {
            fm = activity.getSupportFragmentManager();
        }

        dialog.show2(fm, "");
        AppUtils.trackRoomMinimize(roomId, RoomMinimizePointType.Close.getValue());
    }

    public void setHost(PageHost host) {
        this.host = host;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        AppUtils.logRoomMessage("PageKeepHelper", "onResume ", false);
        final PermissionType permissionType = pendingPermission;
        if (permissionType != null) {

            // Below M the permission counts as granted. From M on, the callback gets whether
            // overlays are allowed now, after the user comes back from settings.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                permissionType.callback.accept(true);
            } else {
                permissionType.callback.accept(Settings.canDrawOverlays(AppContext.getContext()));
            }

            // Cleared after the callback so a later resume does not report the same request again.
            pendingPermission = null;
        }
    }

    @Override
    public void onRelease() {
        RoomLifecycleHelper.dispatchCreate(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results and configuration changes are handed to RoomLifecycleHelper with this
        // helper as the target.
        RoomLifecycleHelper.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        RoomLifecycleHelper.dispatchConfigurationChanged(this, newConfig);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    /**
     * Empty marker type; showExitDialog also needs the implementation to be a KeepHelperListener.
     */
    public interface PageHost {

    }

    /**
     * Gives a result listener of this helper the helper itself.
     */
    public static class KeepHelperRef extends BaseRoomExitDialog.ExitCallback {
        public final PageKeepHelper owner;

        public KeepHelperRef(PageKeepHelper owner) {
            this.owner = owner;
        }
    }

    /**
     * What the exit dialog's actions need: the helper, the activity that showed it and the room.
     */
    public static class PageKeepExitCallback extends KeepHelperRef {
        public final FragmentActivity activity;
        public final String room;
        public final RoomUserInfo userInfo;

        public PageKeepExitCallback(PageKeepHelper owner, FragmentActivity activity, String room, RoomUserInfo userInfo) {
            super(owner);
            this.activity = activity;
            this.room = room;
            this.userInfo = userInfo;
        }
    }

    /**
     * Sent to the keep service as the operate_action extra.
     */
    public enum Operate {
        KeepLive,
        ShowFloating,
        CloseFloating,
        CloseRoom_Switch,
        CloseRoom_LogOut,
        CloseRoom;

        /**
         * Example: CloseRoom_Switch gives SwitchRoom and CloseRoom_LogOut gives LogOutRoom.
         * CloseRoom and every non-close action fall back to Normal.
         */
        public static RoomLeaveType getRoomLeaveType(Operate operate) {
            RoomLeaveType type = RoomLeaveType.Normal;

            if (operate == CloseRoom_Switch) {
                type = RoomLeaveType.SwitchRoom;
            } else if (operate == CloseRoom_LogOut) {
                type = RoomLeaveType.LogOutRoom;
            }

            return type;
        }

        public static boolean isCloseRoom(Operate action) {
            // True for the three CloseRoom variants only.
            return action == CloseRoom_Switch || action == CloseRoom_LogOut || action == CloseRoom;
        }
    }

}
