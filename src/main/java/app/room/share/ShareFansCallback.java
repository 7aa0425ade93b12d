/*
 * Connects the share dialog's fan list to the room share presenter. When fans are chosen it tags
 * the room invite source with the room id and sends the invites through the presenter's view
 * model. On reset it may request share experience and store the returned progress on the
 * presenter.
 */
package app.room.share;

import androidx.fragment.app.Fragment;

import com.app.audio.share.fans.ShareUserInfo;
import com.app.audio.share.page.ShareFansSource;
import com.app.common.http.HttpManager;
import com.app.user.grade.UpGradeExperienceType;
import com.app.user.grade.viewmodel.UserUpgradeViewModel;

import java.util.List;

import app.share.fans.listener.FansCallback;
import app.user.grade.callback.UpgradeResultCallback;
import app.user.grade.request.UpgradeExperienceRequest;

public class ShareFansCallback implements FansCallback {

    public final RoomSharePresenter presenter;
    /**
     * Holds the room id that RoomSharePresenter passed in.
     */
    public final String source;

    public ShareFansCallback(RoomSharePresenter presenter, String source) {
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public void onFansLoaded(Fragment container, List<ShareUserInfo> seletedUser) {
        // Changes the shared ROOM source value before each invite, so the invite carries the
        // current room id.
        ShareFansSource.ROOM.setmValue(source);
        // The result arrives later through inviteResult, which RoomSharePresenter observes.
        presenter.shareFansViewModel.sendInvite(ShareFansSource.ROOM, seletedUser);
    }

    @Override
    public void onFansReset() {
        RoomSharePresenter rp = presenter;
        // Requests only while progress is below its target. With the default (0, 1) a request is
        // sent; once the consumer stores something like (1, 1), later resets send nothing.
        if (rp.host != null && rp.upgradeProgress.first < rp.upgradeProgress.second) {
            UserUpgradeViewModel viewModel = rp.userUpgradeViewModel;
            String type = UpGradeExperienceType.SHARE_ROOM.getType();
            String roomKey = rp.host.getRoomKey();
            ProgressPairConsumer consumer = new ProgressPairConsumer(rp);
            // The callback updates the view model and, through the consumer, writes the new
            // progress back onto the presenter.
            UpgradeExperienceRequest request = new UpgradeExperienceRequest(type, roomKey, new UpgradeResultCallback(viewModel, consumer));
            HttpManager.getInstance().sendMessage(request);
        }
    }
}
