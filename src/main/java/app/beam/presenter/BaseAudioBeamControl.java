/*
 * Shared state and helpers for a room's seat (beam) controls. The constructor copies the activity,
 * fragment manager, permission manager, host session, role and two room flags out of its
 * arguments, and later calls read these public fields. requestPermission launches the room's
 * permission request and sends the result through PermissionRequestCallback, reporting false when
 * no manager or launcher exists. isBeamAllowed and requestBeam pass straight through to the host
 * session with this control's roomId and seatNum, while subclasses supply applySeat and
 * updateSeat.
 */
package app.beam.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.info.RoomUserRole;
import com.google.android.gms.common.util.BiConsumer;

import app.audio.room.beam.BeamViewHost;
import app.chance.NetworkUtil;
import app.common.helper.AppUtils;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.permission.PermissionManager;
import app.permission.PermissionRequest;

public abstract class BaseAudioBeamControl  {
    public static String TAG = "BaseAudioBeamControl";
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ViewGroup container = null;
    public int seatNum = -1;
    public boolean isAuthRoom;
    public boolean isPrivateRoom;
    public FragmentActivity activity;
    public FragmentManager fragmentManager;
    public String roomId;
  
    public BeamViewHost roomSession;
    public PermissionManager roomLauncher;
    public RoomUserRole userRole;
  
    public BaseAudioBeamControl(
            @NonNull final FragmentActivity activity,
            final FragmentManager fragmentManager,
            PermissionManager roomLauncher,
            @NonNull BeamViewHost roomContext,
            @NonNull RoomUserInfo roomUserInfo, int seatsNum,
                              RoomUserRole userRole) {
        TAG = this.getClass().getSimpleName();
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.roomLauncher = roomLauncher;
        roomSession = roomContext;
        // roomUserInfo.roomInfo must be non-null, since it is read here and again for the two room
        // flags below.
        roomId = roomUserInfo.roomInfo.roomId;
        seatNum = 4;
        this.userRole = userRole;
        var user = UserAccountManager.instance.getCurrentAccount().uid;
        var roomInfo = roomUserInfo.roomInfo;
        isAuthRoom = roomInfo.isAdminToHost();
        isPrivateRoom =roomInfo.isFreeMic();
        AppUtils.logRoomCall(TAG, CommonHelper.builderOfString("init -----  roomID: ").append(this.roomId).append(" maxNum: ").append(seatsNum).append("  ----- init").toString(), true);
    }
    
   
    
   
    public void requestPermission(Consumer<Boolean> callback) {
        PermissionManager manager = roomLauncher;
        if (manager != null) {
            var permissionCallback = new PermissionRequestCallback(this, callback);
            ActivityResultLauncher launcher = manager.permissionLauncher;
            if (launcher != null) {
                String[] permissions = NetworkUtil.requiredPermissions;
                // Keep the pending request with a fresh request code before launching.
                manager.pendingRequest = new PermissionRequest(manager.requestCount++, permissions, permissionCallback);
                launcher.launch(permissions);
            } else {
                // With a manager but no launcher, the refusal still goes through
                // PermissionRequestCallback, so the caller gets false and the denied-permission
                // dialog may still be shown.
                permissionCallback.accept(false);
            }
        } else {
            // With no manager at all, the caller gets false directly and no denied-permission
            // dialog can appear.
            callback.accept(false);
        }
    }
    
    /**
     * True only while the host session reports the current user as on a mic.
     */
    public final boolean isBeamAllowed(){
        return roomSession.isSelfOnMic();
    }
    /**
     * The host's requestBeam takes reason before withContext, the reverse of this method's
     * parameter order, so keep the arguments matched by name when editing.
     */
    public final void requestBeam(String uid, int status, boolean isOpenBeam, boolean withContext, BeamStopReason reason, BiConsumer<Boolean, Integer> callback){
        roomSession.requestBeam(roomId, seatNum, uid, status,isOpenBeam, reason,withContext, callback);
    }
    
   
    public abstract void applySeat(int index, GroupAudioUser user, boolean isOpenBeam);
    public abstract void updateSeat(int index, GroupAudioUser user);
    
}
