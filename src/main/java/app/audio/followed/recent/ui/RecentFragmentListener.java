/*
 * Wraps a RecentFragment reference as an InviteCallback; the class declares no methods beyond its
 * constructor.
 */
package app.audio.followed.recent.ui;

import com.app.audio.followed.recent.RecentFragment;

import d.a.e0.invite.callback.InviteCallback;

public final class RecentFragmentListener implements InviteCallback {
    public final RecentFragment recentFragment;

    public RecentFragmentListener(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }
}
