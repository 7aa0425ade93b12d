package com.app.audio.room.max.presenter.guide;

/**
 * Display state of a guide type. getValue returns its fixed code, 0 to 3.
 */
public enum GuideStatus {

    /**
     * 需要 type类型的提示
     */
    NEED_SHOW(0),

    /**
     * 不需要 type 类型的提示
     */
    NOT_SHOW(1),

    /**
     * 正在显示 type 类型的提示
     */
    SHOWING(2),

    /**
     * 类型不引导
     */
    HIDE(3);

    private final int value;

    GuideStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
