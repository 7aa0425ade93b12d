/*
 * Observes paged fan results for ShareWithFansFragment and updates four views. It fills the
 * horizontal adapter or shows a network-error toast, sets the empty-view text to match, switches
 * between the empty view and the fan list by item count, and always hides the loading view.
 */
package app.share.fans.listener;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.audio.share.fans.ShareFansAdapter;
import com.app.audio.share.fans.ShareUserInfo;
import com.app.audio.share.fans.ShareWithFansFragment;
import com.app.livesdk.R;

import app.audio.util.paged.PagedResult;
import app.common.helper.AppUtils;
import app.toast.ToastUtils;

import java.util.List;

public class WithFansDataObserver implements Observer<PagedResult<ShareUserInfo>> {

    public final ShareWithFansFragment fragment;

    public WithFansDataObserver(ShareWithFansFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onChanged(PagedResult<ShareUserInfo> result) {
        List<ShareUserInfo> eligibleUsers =  result.items;

        // Computed from the items alone, before the hasMore branch, so a failed result still uses
        // its item count when choosing between the empty view and the list.
        boolean isEmpty = eligibleUsers == null || eligibleUsers.size() == 0;

        if (result.hasMore) {
            // Passes the items in horizontal-user layout; a null or empty list still goes to the
            // adapter here.
            fragment.adapter2.setUsers(eligibleUsers, ShareFansAdapter.Type.Horizontal_USER);

            // 设置空view的文案
            String emptyText = AppUtils.getString2(R.string.room_share_fans_empty);
            if (fragment.emptyView != null) {
                fragment.emptyView.setText(emptyText);
            }
        } else {
            // On this path the adapter is not touched and keeps its previous users.
            ToastUtils.showResToast(fragment.getContext(), R.string.net_err, Toast.LENGTH_SHORT);

            // 设置空view的文案
            String emptyText = AppUtils.getString2(R.string.net_err);
            if (fragment.emptyView != null) {
                fragment.emptyView.setText(emptyText);
            }
        }

        // This check applies to both branches. For example, a failed result with null items shows
        // the empty view with the network-error text and hides the list; a successful result with
        // three items hides the empty view and shows the list.
        if (fragment.emptyView != null && fragment.fansRecycler != null) {
            //显示空view逻辑
            fragment.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            fragment.fansRecycler.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        }

        // 隐藏加载图
        if (fragment.loadingView2 != null) {
            // Runs on both branches, so the loading view is dismissed whether or not the load
            // succeeded.
            fragment.loadingView2.setVisibility(View.GONE);
        }

    }
}
