/*
 * Starts the audio room screen. Before launching, it reconciles any room kept alive in minimized
 * mode, using the KeepStore singleton's pair, whose first element is a room id. It then checks
 * that the room type is supported, posts ROOM_ENTER, and launches LiveAudioPlayerActivity with the
 * room extras. startRoomById builds a minimal user info from just an id and then goes through the
 * same path.
 */
package app.audio.room.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.PageKeepHelper;
import com.app.audio.room.min.point.RoomMinimizePointType;
import com.app.audio.room.page.RoomFromType;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;

import app.chance.EventCenter;
import app.room.callback.keep.KeepStore;
import app.toast.ToastUtils;
import live.vcall.player.VcallAudiencePlayer;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomStartUpManager {

    /**
     * This path must run before the activity is launched. An unsupported room type returns after a
     * toast, with no event posted and no activity started.
     */
    public static void startRoom(@NonNull Context context,
                                 RoomUserInfo roomUserInfo,
                                 RoomFromType fromType,
                                 boolean needRequestRoomInfo) {
        KeepStore keepStore = KeepStore.InstanceHolder.INSTANCE;
        // 判断是不是上次从保活模式进入的
        Pair keepRoom = keepStore.pair;
        // When the kept room is the one being opened and the keep service is running, this counts
        // as a recovery from minimized mode and is tracked.
        if (keepRoom != null
                && TextUtils.equals((String) keepRoom.first, roomUserInfo.roomInfo.roomId)
                && PageKeepHelper.isServiceRunning(context)) {

            AppUtils.trackRoomMinimize(roomUserInfo.roomInfo.roomId,
                    RoomMinimizePointType.Min_Recover_Item.getValue());
        }

        // 切换房间时关闭其他保活房间
        String roomId = roomUserInfo.roomInfo.roomId;
        Pair keptRoom = keepStore.pair;
        if (keptRoom != null) {
            String keptRoomId = (String) keptRoom.first;
            // If the kept room is the same room, only its floating window is closed and the keep
            // state stays. If it is a different room, the stored pair is cleared even when the
            // service is not running, and a running service is asked to close that room for the
            // switch.
            if (TextUtils.equals(keptRoomId, roomId)) {
                PageKeepHelper.startKeepService(context, roomId, PageKeepHelper.Operate.CloseFloating);
                AppUtils.logRoomMessage("RoomKeepManager",
                        "clearOtherRoomForSwitch roomId = " + roomId, true);
            } else {
                keepStore.pair = null;
                PageKeepHelper.Operate operate = PageKeepHelper.Operate.CloseRoom_Switch;
                if (PageKeepHelper.isServiceRunning(context)) {
                    PageKeepHelper.sendOperateIfRunning(context, keptRoomId, operate);
                }
            }
        }

        // The type comes from vTypes. isSupportRoomType decides whether the launch goes ahead, and
        // an unsupported type is logged together with its type value.
        RoomInfo.RoomType roomType =
                RoomInfo.RoomType.getRoomType(roomUserInfo.roomInfo.vTypes);

        boolean roomTypeExistence = RoomInfo.RoomType.isSupportRoomType(roomType);
        if (!roomTypeExistence) {
            AppUtils.logRoomExceptionIf("AudioRoomStartUpManager", new Exception("room type not exist! roomType = " + roomType.getType()), true);
            ToastUtils.showResToast(context, R.string.room_not_exist, Toast.LENGTH_SHORT);
            return;
        }

        EventCenter.getInstance().post(EventCenter.ROOM_ENTER, roomUserInfo.roomInfo.roomId, null);

        Intent roomIntent = new Intent(context, LiveAudioPlayerActivity.class);
        // These extra keys are how the activity reads the room user info, the source type and
        // whether room info must be requested.
        roomIntent.putExtra("extra_video_info", roomUserInfo);
        roomIntent.putExtra("extra_stem_from", fromType);
        roomIntent.putExtra("extra_stem_need_request_room_info", needRequestRoomInfo);

        boolean needFinishIt = VcallAudiencePlayer.isAppFinishEnv;
        // A non-Activity context such as the Application has no task to launch into, so Android
        // requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            //activity context needn't add FLAG_ACTIVITY_NEW_TASK, but Application Context
            roomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(roomIntent);
    }

    /**
     * Does nothing for an empty id or a null context. Otherwise, because only the id is known, it
     * passes true so the room info is requested after launch.
     */
    public static void startRoomById(@NonNull Context context, String roomId, RoomFromType fromType) {
        if (!TextUtils.isEmpty(roomId) && context != null) {
            RoomUserInfo roomUserInfo = new RoomUserInfo();
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.roomId = roomId;
            roomUserInfo.roomInfo = roomInfo;
            roomUserInfo.accountInfo = new AccountInfo();
            RoomStartUpManager.startRoom(context, roomUserInfo, fromType, true);
        }
    }

    /**
     * A static, process-wide list of activity references.
     */
    public static final List<ActivityRef> activityRefs = new ArrayList<>();


    public static class ActivityRef {
        public Activity activity;

        public ActivityRef(Activity activity, RoomUserInfo roomUserInfo) {
            this.activity = activity;
        }

    }

}
