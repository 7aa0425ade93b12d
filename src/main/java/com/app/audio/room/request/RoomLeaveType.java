/*
 * Lists the reasons a user leaves or fails to enter a room, each carrying a numeric reason code, a
 * point value, a show-toast flag, the toast text and a delay. Static helpers turn join response
 * codes, integer reasons and LVRTCCode values into a constant. They also sort constants into a
 * BeamStopReason or into groups such as LVRTC failures and direct closes. Toast strings are
 * resolved once, when the enum class initialises, and Other is a fallback whose reason is
 * overwritten by lookups.
 */
package com.app.audio.room.request;

import android.text.TextUtils;

import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.livesdk.R;
import com.ralviria.recordlib.service.util.LVRTCCode;

import app.common.helper.AppUtils;

public enum RoomLeaveType {
    Normal(0, 1,false, "",0),
    KickOutRoomForEnter(-1, 2, true, AppUtils.getString2(R.string.voice_room_block_enter_room),1000),
    KickOutRoomForIn(-1, 2, true, AppUtils.getString2(R.string.voice_room_kick_out_tip),1000),
    BlockForEnter(-1, 3, true, AppUtils.getString2(R.string.voice_room_block_enter_room),1000),
    BlockForIn(-1, 3, true, AppUtils.getString2(R.string.voice_user_bloc_tip),1000),
    BlockOppositeForEnter(-1, 3, true, AppUtils.getString2(R.string.failed_follow_block_opposite),1000),
    SlideClose(-1, 4,false, "",0),
    SwitchRoom(-1, 5,false, "",0),
    LogOutRoom(-1, 6,false,"",0),
    RoomFrozenForEnter(-1, 7, true, AppUtils.getString2(R.string.voice_room_frozen_enter_room),1000),
    UserFrozenRoomForIn(-1, 7, true, AppUtils.getString2(R.string.voice_room_frozen_enter_room),1000),
    RoomFrozenForEnterForever(-1, 7, true, AppUtils.getString2(R.string.voice_room_frozen_enter_room),1000),
    RoomFrozenRoomForIn(-1, 7, true, AppUtils.getString2(R.string.voice_room_frozen_enter_room ),1000),
    Mic_List_Fail(0, 100, true, "",0),
    LVRTC_LoginFail(20002, 101, true, "",0),
    LVRTC_Disconnect(20004, 102, true, "",0),
    Other(10001, 201, true, "",1000),
    LVRTC_INIT(20001, 202, true, "",0),
    LVRTC_KickOff(20003, 203, true, "",0),
    LVRTC_Others(20005, 204, true, "",0),
    MinMode(-1, 205,false, "",0),
    NotSupportRoom(-1, 206,false, "",0),
    PasswordCancel(-1, 207,false, "",0),
    PasswordCountLimit(-1, 208,false, "",0),
    QueryRoomInfoFail(10002, 209, true, "",0),
    JoinRoomFail(10003, 210, true, "",0),
    AutoDestroy(10004, 211, true, "",0),
    BlockRoom(10005, 1, false, "",0);

    private final String toastStr;
    private final boolean isShowToast;
    private final int pointValue;
    /**
     * This field is not final, since setReason can rewrite it; get(ResponseCode) does so on Other.
     */
    private int reason;
    private final int delayTime;

    RoomLeaveType(int reason, int pointValue, boolean isShowToast, String toastStr,int delayTime) {
        this.reason = reason;
        this.pointValue = pointValue;
        this.isShowToast = isShowToast;
        this.toastStr = toastStr;
        this.delayTime = delayTime;
    }

    /**
     * Five response codes map to dedicated entry constants. Every other code, including Normal and
     * the password codes, yields Other with its reason set to that code; for example,
     * RoomPasswordInput gives Other with reason -2.
     */
    public static RoomLeaveType get(RoomJoinRequest.ResponseCode code) {
        if (code == RoomJoinRequest.ResponseCode.KickOutRoom) {
            return KickOutRoomForEnter;
        } else if (code == RoomJoinRequest.ResponseCode.Block) {
            return BlockForEnter;
        } else if (code == RoomJoinRequest.ResponseCode.RoomFrozen) {
            return RoomFrozenForEnter;
        } else if (code == RoomJoinRequest.ResponseCode.RoomFrozenForever) {
            return RoomFrozenForEnterForever;
        } else if (code == RoomJoinRequest.ResponseCode.RoomBlockOpposite) {
            return BlockOppositeForEnter;
        }
        Other.setReason(code.getResponseCode());
        return Other;
    }

    /**
     * The first match in declaration order wins: reason 0 gives Normal, never Mic_List_Fail, and
     * -1 gives KickOutRoomForEnter. The counter allows 29 checks, more than the 28 constants, and
     * no match returns Other.
     */
    public static RoomLeaveType get(int reason) {
        int i = 0;
        for (RoomLeaveType target : RoomLeaveType.values()) {
            if (i++ > 28) {
                break;
            }
            if (target.reason == reason) {
                return target;
            }
        }
        return Other;
    }

    /**
     * Falls back to the network-error string with the reason in brackets; for example,
     * LVRTC_LoginFail gives that text followed by (20002).
     */
    public static String getErrTip(RoomLeaveType leaveType) {
        String dlgErr = leaveType.getToastStr();
        if (!TextUtils.isEmpty(dlgErr)) {
            return dlgErr;
        }
        return String.format("%s(%s)", AppUtils.getString2(R.string.net_err),leaveType.getReason());
    }

    /**
     * Codes other than the four listed, including null, give LVRTC_Others.
     */
    public static RoomLeaveType get(LVRTCCode code) {
        if (code == LVRTCCode.Init) {
            return LVRTC_INIT;
        } else if (code == LVRTCCode.LoginFail) {
            return LVRTC_LoginFail;
        } else if (code == LVRTCCode.KickOff) {
            return LVRTC_KickOff;
        } else if (code == LVRTCCode.RoomDisconnect) {
            return LVRTC_Disconnect;
        }
        return LVRTC_Others;
    }

    /**
     * The enter and in-room variants of block and of kick map to the same reason. Checks run in
     * order, so AutoDestroy is matched before the LVRTC test, and anything unmatched, such as
     * BlockOppositeForEnter, counts as Self.
     */
    public static BeamStopReason getVCallReason(RoomLeaveType type) {
        BeamStopReason stopReason;
        if (type == BlockForEnter || type == BlockForIn) {
            stopReason = BeamStopReason.Block;
        } else if (type == KickOutRoomForEnter || type == KickOutRoomForIn) {
            stopReason = BeamStopReason.KickOutRoom;
        } else if (type == AutoDestroy) {
            stopReason = BeamStopReason.AutoDestroy;
        } else if (isLVRTC(type)) {
            stopReason = BeamStopReason.LVRTCFail;
        } else {
            stopReason = BeamStopReason.Self;
        }
        return stopReason;
    }

    public static boolean isAutoDestroy(RoomLeaveType leaveType){
        return leaveType == AutoDestroy;
    }

    public static boolean isDirectClose(RoomLeaveType leaveType) {
        // LVRTC_Disconnect is the only LVRTC failure treated as a direct close.
        return leaveType == LogOutRoom || leaveType == AutoDestroy || leaveType == LVRTC_Disconnect;
    }

    public static boolean isLVRTC(RoomLeaveType type) {
        // Matches the five LVRTC constants, whose reasons run from 20001 to 20005.
        return type == LVRTC_INIT || type == LVRTC_LoginFail || type == LVRTC_KickOff || type == LVRTC_Disconnect || type == LVRTC_Others ;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getPointValue() {
        return pointValue;
    }

    public int getReason() {
        return reason;
    }

    public String getToastStr() {
        return toastStr;
    }

    public boolean isShowToast() {
        return isShowToast;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
