package com.app.audio.room.max.presenter.beam;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.beam.layout.LayoutType;
import com.app.dialog.LMDialogFragmentProxy;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent;

import app.audio.callback.BeamSeatList;
import app.audio.room.beam.BeamViewHost;
import app.beam.invite.listener.InviteListListener;
import app.beam.presenter.BaseAudioBeamControl;
import app.permission.PermissionManager;

/**
 * Beam control that also owns the seat views of the room: the seat layout, the dialogs it opens
 * and the listeners that follow its seats. Subclasses say where a seat's head image is.
 */
public abstract class BaseViewAudioBeamControl extends BaseAudioBeamControl {

    /**
     * Told about clicks on seats that the control does not handle itself.
     */
    public interface BeamControlListener {
    }

    /**
     * Runs delayed seat work on the main thread; cleared when the beam presenter is destroyed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RoomInfo.RoomType roomType;
    public final LayoutType layoutType;
    public ViewGroup seatContainer;
    public int topMargin;
    public BeamControlListener beamListener;
    /**
     * The invite dialog currently shown for this room, if any.
     */
    public LMDialogFragmentProxy inviteDialog;
    /**
     * The seat dialog currently shown, if any; guides close it so it cannot cover them.
     */
    public LMDialogFragmentProxy dialogProxy;
    public final BeamSeatList<Object> listeners = new BeamSeatList<>();
    public final BeamSeatList<InviteListListener> inviteListeners = new BeamSeatList<>();

    public BaseViewAudioBeamControl(@NonNull FragmentActivity activity, FragmentManager fragmentManager,
                                    PermissionManager permissionLauncher, @NonNull BeamViewHost roomContext,
                                    @NonNull RoomUserInfo roomUserInfo, RoomInfo.RoomType roomType, int seatsNum,
                                    RoomUserRole userRole, LayoutType layoutType) {
        super(activity, fragmentManager, permissionLauncher, roomContext, roomUserInfo, seatsNum, userRole);
        this.roomType = roomType;
        this.layoutType = layoutType;
    }

    /**
     * The head image view of the owner's seat; onSeat picks the owner as seated or as received.
     */
    public abstract View getSeatHeadImage(boolean onSeat);

    /**
     * The view the take-mic guide points at.
     */
    public View getMicView(boolean onSeat) {
        return getSeatHeadImage(onSeat);
    }

    /**
     * The view the mic-manager guide points at.
     */
    public View getBeamView(boolean onSeat) {
        return getSeatHeadImage(onSeat);
    }

    /**
     * The user at a seat position changed: redraw that seat.
     */
    public void updateBeamChangeByPosition(int position, GroupAudioUser user) {
        updateSeat(position, user);
    }

    public void onAuthOperate(RoomAuthOperateMsgContent content) {
    }
}
