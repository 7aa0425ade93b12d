package app.room.lifecycle;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

/**
 * 房间生命周期监听器，允许外部监听 Activity 生命周期事件
 */
public interface RoomLifecycleListener {

    /**
     * 资源释放回调
     */
    void onRelease();

    /**
     * 处理 Activity 返回结果
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    /**
     * 配置发生变化（如横竖屏切换）
     * @param newConfig 新的配置
     */
    void onConfigurationChanged(Configuration newConfig);
}
