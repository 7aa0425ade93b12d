/*
 * Packed input for one video gift animation: two video file names, two config file names, an image
 * list, a decode type, animation info and a debug string. AnimationConfig.buildInfo fills it, and
 * AnimationStarter passes it to the animator or reads it to build an error result.
 */
package app.gift.animation.info;

import com.app.animation.video.DecodeType;

import app.animation.task.video.loader.GiftImageInfo;

import java.util.List;

/**
 * @description: 描述礼物动画的传入信息
 */
public class VVGiftInfo {
    public String fileNameA;
    public String fileNameB;
    public String fileNameVideoConfig;
    public String fileNameVVMatrixConfig;
    public List<GiftImageInfo> imageInfoList;
    public DecodeType decodeType;
    /**
     * Typed Object, so readers such as AnimationStarter check for VideoAnimationInfo before
     * casting.
     */
    public Object animationInfo;
    /**
     * Set from animationInfo.toString by buildInfo and left out of this class's toString.
     */
    public String debugInfo;


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(256);
        sb.append("VVGiftInfo{");
        sb.append(", fNameA='").append(fileNameA).append('\'');
        sb.append(", fNameB='").append(fileNameB).append('\'');
        sb.append(", fNameVideoConfig='").append(fileNameVideoConfig).append('\'');
        sb.append(", fNameVVMatrixConfig='").append(fileNameVVMatrixConfig).append('\'');
        sb.append(", VVGiftImageInfoList=").append(imageInfoList);
        sb.append(", decodeType=").append(decodeType);
        sb.append('}');
        return sb.toString();
    }

}
