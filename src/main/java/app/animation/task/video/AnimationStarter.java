/*
 * Runnable that either starts playback on the client's animator or reports failure through the
 * client's dispatch, depending on whether the AnimationConfig finished preparing. It checks the
 * client's destroyed flag first. On success the config is packed with buildInfo and handed to
 * animator.play. On failure the same packed info supplies the decode type and animation info for
 * the error result.
 */
package app.animation.task.video;

import com.app.animation.video.DecodeType;
import com.app.animation.video.VVGiftAnimatorClient;

import app.animation.task.result.GiftAnimResultWithFlag;
import app.gift.animation.info.VVGiftInfo;
import app.animation.task.video.loader.AnimationConfig;
import app.common.helper.AppUtils;

public final class AnimationStarter implements Runnable {
    public final VVGiftAnimatorClient client;
    public final AnimationConfig config;

    public AnimationStarter(VVGiftAnimatorClient client, AnimationConfig config) {
        this.client = client;
        this.config = config;
    }

    @Override
    public final void run() {
        final VVGiftAnimatorClient thiz = this.client;
        final AnimationConfig config = this.config;
        // The flag is checked when run rather than when built, so a client destroyed in between
        // gets neither play nor dispatch.
        if (thiz.destroyed) return;
        if (config.configFinished) {
            AppUtils.logAnimationDebug("VVGiftAnimatorClient", "business init success and start play animation", true);
            thiz.animator.play(config.buildInfo());
        } else {
            AppUtils.logAnimationDebug("VVGiftAnimatorClient", "business init fail", true);
            VVGiftInfo info = config.buildInfo();
            // The failure result carries the config's errorCode; the last flag is true only when
            // decoding is HARD.
            GiftAnimResultWithFlag resultWithFlag = new GiftAnimResultWithFlag(1,
                    config.errorCode, 0, info.decodeType == DecodeType.HARD
            );
            VideoAnimationInfo animationInfo = null;
            // VVGiftInfo.animationInfo is typed Object, so dispatch receives null when it holds
            // anything other than a VideoAnimationInfo.
            if (info.animationInfo instanceof VideoAnimationInfo) {
                animationInfo = (VideoAnimationInfo) info.animationInfo;
            }
            thiz.dispatch(animationInfo, resultWithFlag);
        }
    }
}
