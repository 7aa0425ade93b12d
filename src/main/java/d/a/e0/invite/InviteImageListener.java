/*
 * Image-load listener for the invite dialog's animated image. Once the final image is set, an
 * AnimatedDrawable2 has its backend wrapped in SingleLoopBackend, which limits it to one loop. It
 * also gets a HideOnStopListener, which reaches the dialog's hand view through this listener's
 * dialog field.
 */
package d.a.e0.invite;

import android.graphics.drawable.Animatable;

import com.app.homepage.view.RoomInviteDialog;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

public class InviteImageListener extends BaseControllerListener {

    public final RoomInviteDialog dialog;

    public InviteImageListener(RoomInviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        super.onFinalImageSet(id, (ImageInfo) imageInfo, anim);

        // Non-animated results and other Animatable types skip this block and keep their default
        // playback.
        if (anim instanceof AnimatedDrawable2) {
            AnimatedDrawable2 animatable = (AnimatedDrawable2) anim;
            //隐藏小手
            SingleLoopBackend loopBackend = new SingleLoopBackend(this, animatable.getAnimationBackend());
            // 设置单次播放.
            animatable.setAnimationBackend(loopBackend);
            // 设置停止播放回调.
            HideOnStopListener stopListener = new HideOnStopListener(this);
            animatable.setAnimationListener(stopListener);
        }
    }
}
