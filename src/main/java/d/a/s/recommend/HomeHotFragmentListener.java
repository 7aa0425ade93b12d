/*
 * Implements InviteCallback and only keeps the HomeHotFragment passed in; the class body adds no
 * methods.
 */
package d.a.s.recommend;

import com.app.audio.recommend.HomeHotFragment;

import d.a.e0.invite.callback.InviteCallback;

public final class HomeHotFragmentListener implements InviteCallback {
    public final HomeHotFragment fragment;

    public HomeHotFragmentListener(HomeHotFragment fragment) {
        this.fragment = fragment;
    }
}
