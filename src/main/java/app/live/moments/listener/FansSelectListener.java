/*
 * When uids are picked in the share-fans dialog, joins them with AppUtils.joinStrings and hands
 * them, with the detail activity's feed id, to the presenter's reportFeed, reaching the activity
 * through the holder.
 */
package app.live.moments.listener;

import app.common.helper.AppUtils;

import com.app.audio.share.page.ShareFansDialog;
import com.app.moments.activity.MomentDetaileActivity;

import java.util.List;

public class FansSelectListener implements ShareFansDialog.UidSelectListener {
    public final MomentDetailActivityHolder wrapper;

    public FansSelectListener(MomentDetailActivityHolder holder) {
        this.wrapper = holder;
    }

    @Override
    public void onUidsSelected(List<String> list) {
        MomentDetaileActivity activity = this.wrapper.activity;
        activity.presenter.reportFeed(activity.feedId, AppUtils.joinStrings(list));
    }
}
