/*
 * Observes paged fan results for ShareFansFragment. A result flagged hasMore fills the fragment's
 * adapter and refreshes the send button. Any other result only shows a network-error toast.
 */
package app.share.fans.listener;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.audio.share.fans.ShareFansAdapter;
import com.app.audio.share.fans.ShareFansFragment;
import com.app.audio.share.fans.ShareUserInfo;
import com.app.livesdk.R;

import app.audio.util.paged.PagedResult;
import app.toast.ToastUtils;

import java.util.List;

public class FansDataObserver implements Observer<PagedResult<ShareUserInfo>> {

    public final ShareFansFragment fragment;
    
    public FansDataObserver(ShareFansFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onChanged(PagedResult<ShareUserInfo> result) {
        // The hasMore flag decides which branch runs. When it is false, the adapter keeps whatever
        // it showed before and only the toast appears.
        if (result.hasMore) {
            List<ShareUserInfo> eligibleUsers =  result.items;
            // Passes the items in vertical-user layout, replacing the users the adapter held
            // before.
            fragment.adapter.setUsers(eligibleUsers, ShareFansAdapter.Type.Vertical_USER);

            fragment.adapter.getSelectedUsers().size();
            // Runs after setUsers, so the button reflects the selection of the new list.
            fragment.updateSendButton();
        } else {
            ToastUtils.showResToast(fragment.getContext(), R.string.net_err, Toast.LENGTH_SHORT);
        }
    }
}
