/*
 * Starts one deferred video-gift animation for a client, doing nothing once the client is
 * destroyed. The holder's showState picks the outcome: when false, a failure is logged and
 * reported with play parameters to the client's weakly held observer; when true, the built gift
 * info is handed to the client's animator. The holder's state value is carried into the failure
 * parameters.
 */
package app.gift.video;

import app.chance.CommonUtils;
import app.gift.anim.GiftAnimObserver;
import app.gift.anim.video.image.BaseGiftInfoHolder;
import app.gift.model2.GiftPlayParams;
import app.gift.model2.GiftShowItemBean;

import com.torrovex.giftanim.anim.video.VVGiftAnimatorClient;
import com.torrovex.giftanim.anim.video.bean.VVGiftInfo;

import java.lang.ref.WeakReference;

public final class VideoGiftStarter implements Runnable {
    public final VVGiftAnimatorClient client;
    public final BaseGiftInfoHolder task;

    public VideoGiftStarter(VVGiftAnimatorClient client, BaseGiftInfoHolder task) {
        this.client = client;
        this.task = task;
    }

    @Override
    public void run() {
        VVGiftAnimatorClient client = this.client;
        BaseGiftInfoHolder task = this.task;
        // A destroyed client skips both the log and any callback, so no observer hears of this
        // task.
        if (!client.destroyed) {

            String tag = "VVGiftAnimatorClient";
            if (!task.showState) {
                String msg = "business init fail";
                CommonUtils.logDebug(tag, msg, true);
                VVGiftInfo giftInfo = task.buildGiftInfo();
                int state = task.state;
                // The final GiftPlayParams flag is true only when the built info uses the HARD
                // decode type.
                boolean heardDecoder = giftInfo.decodeType == VVGiftInfo.DecodeType.HARD;
                GiftPlayParams playParams = new GiftPlayParams(1, state, 0, heardDecoder);
                // The observer is held weakly; if the reference is null or already cleared, the
                // failure is only logged.
                WeakReference<GiftAnimObserver> hostReference = client.hostReference;
                if (hostReference != null) {
                    GiftAnimObserver observer = hostReference.get();
                    if (observer != null) {
                        GiftShowItemBean gift;
                        Object clientObj = giftInfo.client;
                        // The gift passed on is the info's client object only when it is a
                        // GiftShowItemBean, otherwise null.
                        if (clientObj instanceof GiftShowItemBean) {
                            gift = ((GiftShowItemBean) clientObj);
                        } else {
                            gift = null;
                        }
                        observer.onGiftFail(gift, playParams);
                    }
                }
            } else {
                String msg = "business init success and start play animation";
                CommonUtils.logDebug(tag, msg, true);
                // Gift info is built separately in each branch, right before use.
                client.animator.play(task.buildGiftInfo());
            }
        }
    }
}
