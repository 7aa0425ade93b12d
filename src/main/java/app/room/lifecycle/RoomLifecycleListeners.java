package app.room.lifecycle;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

import app.audio.callback.BeamSeatList;

/**
 * 房间生命周期监听器集合，向所有 RoomLifecycleListener 分发事件
 */
public class RoomLifecycleListeners extends BeamSeatList<RoomLifecycleListener> {

    /**
     * 分发 onActivityResult 事件
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    public void dispatchActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Size is read once, so listeners added during dispatch wait for the next event. The loop
        // assumes the list does not shrink meanwhile.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * 分发 onConfigurationChanged 事件
     *
     * @param newConfig 新的配置
     */
    public void dispatchConfigurationChanged(Configuration newConfig) {
        // Same registration order and size rule as dispatchActivityResult.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onConfigurationChanged(newConfig);
        }
    }
}
