/*
 * Holds the data for one video gift (the gift bean, file names, config path and loaded image list)
 * and turns it into a VVGiftInfo for the animation client. GiftImageBatchCallback sets showState
 * to record whether image loading reached a usable end. buildGiftInfo reads giftInfo directly, so
 * giftInfo must be set before it is called.
 */
package app.gift.anim.video.image;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.chance.CommonUtils;
import app.gift.model2.GiftShowItemBean;

import com.torrovex.giftanim.anim.video.VVGiftAnimatorClient;
import com.torrovex.giftanim.anim.video.bean.VVGiftInfo;

import java.util.List;

public abstract class BaseGiftInfoHolder {

    /**
     * The log tag is the runtime subclass name, for example "LiveGiftAnimator" for that subclass,
     * not the name of this base class.
     */
    public String tag = this.getClass().getSimpleName();

    public boolean showState = false;

    public VVGiftAnimatorClient animatorClient;

    public void setShowState(boolean showState) {
        this.showState = showState;
        CommonUtils.logDebug(tag, "vvgift configFinish showState = " + showState, false);
    }

    public GiftShowItemBean giftInfo;
    public String giftId;
    public String giftName;
    public String iconUrl;
    public String configPath;
    public List<GiftImageInfo> imageInfos;

    public int state = 0;

    public BaseGiftInfoHolder() {
    }

    /**
     * The field mapping is not one to one by name: giftId goes to fileNameA, giftName to
     * fileNameB, and iconUrl to fileNameVideoConfig.
     */
    public VVGiftInfo buildGiftInfo() {
        VVGiftInfo vvGiftInfo = new VVGiftInfo();
        vvGiftInfo.client = giftInfo;
        vvGiftInfo.fileNameA = giftId;
        vvGiftInfo.fileNameB = giftName;
        vvGiftInfo.fileNameVideoConfig = iconUrl;
        vvGiftInfo.fileNameVVMatrixConfig = configPath;
        vvGiftInfo.imageInfoList = imageInfos;
        // Only animationType 67000 decodes in software. Every other value uses hardware decoding.
        vvGiftInfo.decodeType = giftInfo.animationType == 67000 ? VVGiftInfo.DecodeType.SOFT : VVGiftInfo.DecodeType.HARD;
        // resourceFileName is the text of the bean's toString.
        vvGiftInfo.resourceFileName = giftInfo.toString();
        return vvGiftInfo;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }
}
