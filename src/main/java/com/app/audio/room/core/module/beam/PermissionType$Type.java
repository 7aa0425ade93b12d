package com.app.audio.room.core.module.beam;

public enum PermissionType$Type {

        Click,
        // 被邀请
        Invite,
        // 申请
        Apply,
        ApplyAgree,
        AutoBeamForHost
    }
