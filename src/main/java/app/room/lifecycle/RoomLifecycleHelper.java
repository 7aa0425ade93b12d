package app.room.lifecycle;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * RoomLifecycleListener 回调的空实现
 */
public final class RoomLifecycleHelper {
    /**
     * 空实现，不做任何处理
     *
     * @param listener 房间生命周期监听器
     */
    public static void dispatchCreate(RoomLifecycleListener listener) {
    }
    /**
     * onActivityResult 的空实现，不做任何处理
     * */
    public static void dispatchActivityResult(RoomLifecycleListener listener, int requestCode, int resultCode, Intent data) {
    }
    /**
     * onConfigurationChanged 的空实现，不做任何处理
     * */
    public static void dispatchConfigurationChanged(RoomLifecycleListener listener, Configuration newConfig) {
    }
}
