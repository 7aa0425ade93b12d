/*
 * Describes the input for one video gift animation as a resource URL and a decode type, both
 * copied from a Builder. AnimationConfig.buildInfo reads decodeType and stores toString as debug
 * info.
 */
package app.animation.task.video;

import com.app.animation.video.DecodeType;

import app.animation.task.result.BaseResult;

/**
 * @description: 描述礼物动画的传入信息
 */
public class VideoAnimationInfo extends BaseResult {
    public static class Builder {
        public String resourceUrl;
        /**
         * A builder left untouched yields HARD decoding.
         */
        public DecodeType decodeType = DecodeType.HARD;
    }

    public String resourceUrl;
    public DecodeType decodeType;

    public VideoAnimationInfo(Builder builder) {
        this.resourceUrl = builder.resourceUrl;
        this.decodeType = builder.decodeType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(256);
        sb.append("LMVideoAnimationInfo{");
        sb.append("resourceUrl='").append(resourceUrl).append('\'');
        // Sender and receiver info are printed as null every time because this class holds no such
        // fields.
        sb.append(", senderUserInfo=").append((Object) null);
        sb.append(", receiverUserInfo=").append((Object) null);
        sb.append('}');
        return sb.toString();
    }
}
