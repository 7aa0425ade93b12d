/*
 * Enumerates app activation scenes, each carrying an integer code read through getScene; setScene
 * replaces a constant's code, and because enum constants are shared, the change is seen
 * everywhere.
 */
package com.app.audio.common.report;

public enum PChartActiveScene {

    Launch(1),// 直接冷启动
    Launch_Reopen(2),// 冷启动升温
    H5(3),// 直接H5拉活APP
    H5_Reopen(4), // H5拉活app升温
    Uknow(7), // 未知场景冷启动
    Uknow_Reopen(8), // 未知场景升温
    NOTIFITION_OPEN(9), // 通知拉活
    NOTIFITION_Reopen(10), // 通知栏升温
    Test_h5(10001),//h5冷启动
    Test_login(10002),
    Test_notify(10003),
    Test_splash(10004),
    ;

    private int mScene;

    PChartActiveScene(int scene) {
        this.mScene = scene;
    }


    public int getScene() {
        return mScene;
    }

    public void setScene(int scene) {
        mScene = scene;
    }

}
