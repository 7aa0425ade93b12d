/*
 * Adds dialog presentation settings to H5Param: an int gravity, int width and height, and a window
 * transparency flag. They are plain getters and setters, and the values default to 0 and false.
 */
package com.app.audio.webview.bean;

public class H5ParamDialog extends H5Param {
    private int gravity;
    private int dialogWidth;
    private int dialogHeight;
    private boolean isWindowTransparent;

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isWindowTransparent() {
        return isWindowTransparent;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public void setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWindowTransparent(boolean windowTransparent) {
        isWindowTransparent = windowTransparent;
    }
}
