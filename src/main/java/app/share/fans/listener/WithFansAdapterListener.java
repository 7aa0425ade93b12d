/*
 * Links the fans adapter to ShareWithFansFragment. Selecting users swaps the fragment's recycler
 * view for its send button, and the show-all action navigates to the full share-fans screen.
 */
package app.share.fans.listener;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.app.audio.share.fans.ShareFansAdapter;
import com.app.audio.share.fans.ShareUserInfo;
import com.app.audio.share.fans.ShareWithFansFragment;
import com.app.livesdk.R;

import java.util.List;

public class WithFansAdapterListener implements ShareFansAdapter.SelectionListener {

    public final ShareWithFansFragment fragment;

    public WithFansAdapterListener(ShareWithFansFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(List<ShareUserInfo> selectedUsers) {
        // The two views always get opposite visibility. With one user selected, the send button is
        // VISIBLE and the recycler is INVISIBLE; with none selected, the reverse. INVISIBLE rather
        // than GONE keeps each view's layout space, and a null view is simply skipped.
        boolean hasSelectedUsers = !selectedUsers.isEmpty();
        if (fragment.sendButton != null) fragment.sendButton.setVisibility(hasSelectedUsers ? View.VISIBLE : View.INVISIBLE);
        if (fragment.recyclerView != null) fragment.recyclerView.setVisibility(!hasSelectedUsers ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onShowAll() {
        // Uses the navigation controller that hosts this fragment, so the fragment must be
        // attached to a NavHostFragment when show-all fires.
        NavHostFragment.findNavController(fragment)
                .navigate(R.id.share_fans_fragment);
    }
}
