/*
 * Connects the share-fans adapter to its fragment: any change in the selected users refreshes the
 * fragment's send button, and the show-all action is passed to FansEmptyHelper.
 */
package app.share.fans.listener;

import com.app.audio.share.fans.ShareFansAdapter;
import com.app.audio.share.fans.ShareFansFragment;
import com.app.audio.share.fans.ShareUserInfo;

import java.util.List;

public class FansAdapterListener implements ShareFansAdapter.SelectionListener {

    public final ShareFansFragment fragment;

    public FansAdapterListener(ShareFansFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment rebuilds the button from its own state, so the list passed in here is not
     * needed.
     */
    @Override
    public void onSelectionChanged(List<ShareUserInfo> selectedUsers) {
        selectedUsers.size();
        fragment.updateSendButton();
    }

    @Override
    public void onShowAll() {
        FansEmptyHelper.handleEmpty(this);
    }
}
