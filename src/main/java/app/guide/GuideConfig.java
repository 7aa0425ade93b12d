/*
 * Mutable holder for what a guide launch needs: a context given to the constructor, plus a page
 * controller, listener callbacks, a mode and two texts that callers assign directly as public
 * fields.
 */
package app.guide;

import android.content.Context;

import app.audio.room.guide.giftsend.GiftSendGuideRef;

import app.guide.callback.GuideEventListener;
import app.guide.callback.GuideInfoListener;
import app.guide.callback.PlayerActionListener;
import app.guide.callback.ProgressListener;
import app.guide.callback.StepChangeListener;

/**
 * 启动向导页的配置
 */
public class GuideConfig {
    public Context context;
    public GiftSendGuideRef pageController;

    //事件处理器
    public GuideEventListener eventListener;
    //动作处理器
    public PlayerActionListener actionListener;
    //信息回调
    public GuideInfoListener infoListener;
    //进度回调
    public ProgressListener progressListener;
    //切换回调
    public StepChangeListener stepChangeListener;

    public int mode;

    public String firstText;
    public String secondText;

    /**
     * Only the context is set here; every other field stays null or zero until a caller assigns
     * it.
     */
    public GuideConfig(Context context) {
        this.context = context;
    }
}
