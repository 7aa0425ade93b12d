/*
 * Holds the moments fragment that MomentShareListener reads, and overrides none of the
 * MomentsProvider.OnMomentActionListener methods here.
 */
package app.moments.listener;

import com.app.moments.fragment.MomentsFragment;
import com.app.moments.provider.MomentsProvider;

public class MomentsProviderListener implements MomentsProvider.OnMomentActionListener {
    public final MomentsFragment fragment;

    public MomentsProviderListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }
}
