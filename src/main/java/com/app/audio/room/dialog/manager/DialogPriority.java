/*
 * Two priority levels for dialogs, with Common ranked below High.
 */
package com.app.audio.room.dialog.manager;

 public enum DialogPriority {
    /**
     * 比较低的弹窗
     */
    Common,
    /**
     * 优先级较高的弹窗
     */
    High,



}
