/*
 * Share target that passes each forward request on to the fragment's completeListener, provided
 * that listener is itself a share target.
 */
package app.share.page.listener;

import androidx.annotation.NonNull;

import com.app.audio.share.ShareData;
import com.app.audio.share.page.BaseShareUIFragment;

import app.share.channel.SharePlatform;

public class ShareForwardListener implements SharePlatform.ShareTarget {
    public final BaseShareUIFragment fragment;
    public ShareForwardListener(BaseShareUIFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void forward(@NonNull ShareData shareData, boolean needFansShare) {
        // completeListener receives the share when it is a ShareTarget other than this listener.
        if (fragment.completeListener instanceof SharePlatform.ShareTarget && fragment.completeListener != this) {
            // The identity check stops this listener from calling its own forward when it is set
            // as completeListener, which would otherwise recurse until the stack overflowed.
            fragment.completeListener.forward(shareData, needFansShare);
        }
    }

}
