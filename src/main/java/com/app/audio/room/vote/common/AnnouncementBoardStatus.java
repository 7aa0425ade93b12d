/*
 * Two display states for an announcement board: unfolded or folded.
 */
package com.app.audio.room.vote.common;

public enum AnnouncementBoardStatus {
    /** 展开 **/
    Unfold,
    /** 收缩 **/
    Fold,
}
