package app.animation.task.video.loader;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.animation.video.VVGiftAnimatorClient;

import app.animation.task.video.VideoAnimationInfo;
import app.gift.animation.info.VVGiftInfo;
import app.common.helper.AppUtils;

import java.util.List;

/**
 * Gathers the file names and image infos for one animation and packs them into a VVGiftInfo.
 */
public abstract class AnimationConfig {
    /**
     * Uses the runtime subclass's simple name as the log tag.
     */
    public String tag = getClass().getSimpleName();
    /**
     * Stays false until setConfigFinished is called; while it is false, AnimationStarter
     * dispatches a failure instead of playing.
     */
    public boolean configFinished = false;

    public int priority = 0;

    public VideoAnimationInfo animationInfo;
    public VVGiftAnimatorClient client;

    public String fileNameA, fileNameB;
    public String videoConfigName;
    public String vvMatrixConfigName;
    public List<GiftImageInfo> imageInfos;
    /**
     * Why the config failed, e.g. 1002 video A missing, 1003 only video A present; 0 when none.
     */
    public int errorCode;

    public AnimationConfig(@NonNull VideoAnimationInfo animationInfo, VVGiftAnimatorClient client) {
        this.animationInfo = animationInfo;
        this.client = client;
    }

    public void setConfigFinished(boolean state){
        this.configFinished = state;
        AppUtils.logAnimationDebug(tag, "vvgift configFinish showState = " + state, false);
    }

    /**
     * Copies the current fields into a new VVGiftInfo, and the image list reference is shared.
     * animationInfo must be non-null because decodeType and debugInfo are read from it.
     */
    public VVGiftInfo buildInfo() {
        VVGiftInfo info = new VVGiftInfo();
        info.animationInfo = this.animationInfo;
        info.fileNameA = this.fileNameA;
        info.fileNameB = this.fileNameB;
        info.fileNameVideoConfig = this.videoConfigName;
        info.fileNameVVMatrixConfig = this.vvMatrixConfigName;
        info.imageInfoList = this.imageInfos;
        info.decodeType = this.animationInfo.decodeType;
        info.debugInfo = animationInfo.toString();
        return info;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }
}
