package com.torrovex.video.chat.msgcontent.audio.auth;

import android.annotation.SuppressLint;

import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

/**
 * Someone in the room applied for a mic. Built from an extra JSON string, not from a Parcel, hence
 * the lint suppression for the missing CREATOR. The room only relays the notice to its listeners,
 * which read nothing from it, so no field of the extra is kept.
 */
@SuppressLint("ParcelCreator")
@ModuleInfo("live:room_auth_apply_mic")
public class RoomAuthApplyMicMsgContent extends AbsBaseMsgContent {

    public RoomAuthApplyMicMsgContent(String extra) {
        super(extra);
    }
}
