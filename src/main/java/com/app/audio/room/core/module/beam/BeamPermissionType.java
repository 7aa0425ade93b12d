/*
 * Kinds of beam permission, as plain constants with no extra data.
 */
package com.app.audio.room.core.module.beam;

public enum BeamPermissionType {

        Click,
        // 被邀请
        Invite,
        // 申请
        Apply,
        ApplyAgree,
        AutoBeamForHost
    }
