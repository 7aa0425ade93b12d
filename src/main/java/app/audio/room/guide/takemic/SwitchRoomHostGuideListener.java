/*
 * Listens to the host's switch-room guide dialog and reports Success to the callback on both click
 * and dismissal, tracking a click or close event tagged with the room type from the controller.
 * Because both paths call the callback, a click followed by a dismissal delivers Success twice.
 */
package app.audio.room.guide.takemic;

import androidx.core.util.Consumer;

import app.common.helper.AppUtils;
import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.room.max.presenter.guide.CommonGuideDialog;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;

/**
 * 切换房间 房主引导
 */
public class SwitchRoomHostGuideListener implements CommonGuideDialog.DismissListener {
    public final TakeMicGuideController controller;
    public final Consumer<GuideStatus> callback;


    public SwitchRoomHostGuideListener(TakeMicGuideController controller,
                                       Consumer<GuideStatus> callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onDismiss(CommonGuideDialog.DismissReason dismissReason) {
        callback.accept(GuideStatus.Success);
        // An Anchor dismissal still reports Success above but skips the close event.
        if (dismissReason == CommonGuideDialog.DismissReason.Anchor) {
            return;
        }
        //引导结束
        AppUtils.trackNewGuide(NewUserGuidePointType.switchRoomForHost, NewUserGuidePointAction.close,
                controller.liveInfoWrapper.getRoomType().getType());
    }

    @Override
    public void onClick() {
        // Unlike the apply-for-mic host listener, a click here reports Success straight away
        // instead of leaving it to the dismissal.
        callback.accept(GuideStatus.Success);
        AppUtils.trackNewGuide(NewUserGuidePointType.switchRoomForHost, NewUserGuidePointAction.click,
                controller.liveInfoWrapper.getRoomType().getType());
    }
}
