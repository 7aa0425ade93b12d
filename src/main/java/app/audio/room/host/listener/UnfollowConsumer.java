/*
 * Consumes the result of an unfollow request for the host's room. On Success it reports an
 * unfollow click with the owner info taken from the nested presenter. It then updates the follow
 * state through LiveHostPresenter.updateFollowState. Any other code shows a toast.
 */
package app.audio.room.host.listener;

import android.content.Context;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.host.LiveHostPresenter;
import com.app.audio.room.point.RoomOperateType;
import com.app.follow.ServerReturnCode;
import app.follow.room.RoomFollowResult;

import app.toast.ToastUtils;
import app.common.helper.AppUtils;

public class UnfollowConsumer implements Consumer<RoomFollowResult> {

    public final LiveHostPresenter presenter;
    public final Context context;

    public UnfollowConsumer(LiveHostPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void accept(RoomFollowResult result) {
        // result.succeeded does not decide the branch, because the server code does; succeeded is
        // only passed on as the new follower flag.
        boolean follower = result.succeeded;
        ServerReturnCode code = result.code;
        if (code == ServerReturnCode.Success) {
            // 上报取关事件
            AppUtils.trackRoomOperate(presenter.presenter.getOwnerInfo(), RoomOperateType.UnFollow_Room_Click);
            LiveHostPresenter.updateFollowState(presenter, follower);
        } else {
            // The failure toast takes its resource argument from the code's getCode value.
            ToastUtils.showResToast(context, code.getCode(), Toast.LENGTH_SHORT);
        }
    }
}
