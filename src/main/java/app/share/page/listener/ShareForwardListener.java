package app.share.page.listener;

import androidx.annotation.NonNull;

import com.app.audio.share.ShareData;
import com.app.audio.share.page.BaseShareUIFragment;

import app.share.channel.ShareChannel2;

/**
 * Hands share targets on to the fragment's completeListener.
 */
public class ShareForwardListener implements ShareChannel2.ShareTarget {
    public final BaseShareUIFragment fragment;
    public ShareForwardListener(BaseShareUIFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void forward(@NonNull ShareData shareData, boolean needFansShare) {
        // completeListener must be a ShareForwardListener, or the cast throws ClassCastException.
        if (fragment.completeListener != null) {
            ((ShareForwardListener) fragment.completeListener).forward(shareData, needFansShare);
        }
    }

}
