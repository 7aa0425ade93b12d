/*
 * Selects which audience page kind AudienceListFra builds: in-room or history.
 */
package com.app.audio.room.core.module.audiencelist.view;

/**
 * 观众列表类型
 *
 */
public enum AudiencePageType {

    IN_ROOM,
    HISTORY_AUDIENCE
}
