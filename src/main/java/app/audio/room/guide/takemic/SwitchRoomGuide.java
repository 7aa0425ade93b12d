/*
 * Shows a one-time guide dialog anchored on the room setting view. It is the last step of the
 * host's guide chain and is posted by ApplyTakeMicGuideCallback. Checks run in a fixed order: the
 * per-user room_change_guide flag, the room accessor, the Room_Setting module, its setting view,
 * then the view's measured size. The first check that fails sends one status to the consumer and
 * stops. When the dialog is shown, SwitchRoomHostGuideListener gets the consumer and the flag is
 * cleared, so later runs for this user report Done.
 */
package app.audio.room.guide.takemic;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;

import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.room.max.presenter.guide.CommonGuideDialog;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.room.base.RoomSettingBaseView;
import app.core.base.util.DensityUtil;

import java.util.Objects;

/**
 * 切换房间按钮的引导
 */
public final class SwitchRoomGuide implements Runnable {
    public final TakeMicGuideController presenter;
    public final Consumer callback;

    @Override
    public final void run() {
        TakeMicGuideController takeMicGuideController = presenter;
        Consumer consumer = callback;
        Objects.requireNonNull(takeMicGuideController);
        boolean isShowGuide = CommonHelper.readPrefFlag(PrefsHelper.getPrefs(AppContext.getContext()), AppUtils.getCurrentUid(), "_", "room_change_guide", true);
        AppUtils.logRoomError("TakeMicGuide", "switchRoomForHost isShow = " + isShowGuide);
        // The flag is checked before the accessor, so a user who has already seen the guide gets
        // Done even when the accessor is null.
        if (!isShowGuide) {
            consumer.accept(GuideStatus.Done);
        } else if (takeMicGuideController.liveInfoWrapper == null) {
            consumer.accept(GuideStatus.Fail);
            AppUtils.logRoomError("TakeMicGuide", "switchRoomForHost mLiveInfoWrapper is null");
        } else {
            // The status bar height is taken before the module lookup, so it is computed even on
            // the failure paths below.
            int statusBarHeight = DensityUtil.getStatusBarHeight(takeMicGuideController.activity);
            // The Room_Setting module is cast to RoomSettingBaseView; a null result reports Fail.
            RoomSettingBaseView roomSettingViewManager = (RoomSettingBaseView) takeMicGuideController.liveInfoWrapper.getModule(ModuleType.Room_Setting);
            if (roomSettingViewManager == null) {
                AppUtils.logRoomError("TakeMicGuide", "switchRoomForHost roomSettingViewManager is null");
                consumer.accept(GuideStatus.Fail);
                return;
            }
            View view = roomSettingViewManager.getSettingView();
            if (view == null) {
                AppUtils.logRoomError("TakeMicGuide", "switchRoomForHost view is null");
                consumer.accept(GuideStatus.Fail);
                return;
            }
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            AppUtils.logRoomError("TakeMicGuide", "switchRoomForHost width = " + width + " height = " + height + " statusBarHeight = " + statusBarHeight);
            // Measured size stays 0 until the setting view has been laid out, so the step fails
            // rather than anchoring to nothing.
            if (width == 0 || height == 0) {
                consumer.accept(GuideStatus.Fail);
                return;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            PointF pointF = new PointF();
            pointF.x = (float) location[0];
            // The y coordinate is moved up by the status bar height. For example, screen y 120
            // with a 60 px bar gives 60.
            pointF.y = (float) (location[1] - statusBarHeight);
            int textWidth = CommonGuideDialog.DEFAULT_VALUE;
            String guide_text = AppUtils.getString2(R.string.change_room_mode);
            // The setting button's image goes in as the anchor image and guideIcon is 0, the
            // reverse of ApplyTakeMicGuide, which passes an icon and no anchor image.
            int anchorImageResId = R.drawable.icon_room_change_guide;
            SwitchRoomHostGuideListener listener = new SwitchRoomHostGuideListener(takeMicGuideController, consumer);
            CommonGuideDialog guideDialog = new CommonGuideDialog();
            Bundle bundle = new Bundle();
            CommonGuideDialog.Param param = new CommonGuideDialog.Param();
            // Like MicManagerGuide, this dialog passes isDown true, no mode, no rectangle, zero
            // radii and statusHeight 0.
            param.isDown = true;
            param.pointF = pointF;
            param.anchorWidth = width;
            param.anchorHeight = height;
            param.guideText = guide_text;
            param.anchorImageResId = anchorImageResId;
            param.guideIcon = 0;
            param.mode = null;
            param.statusHeight = 0;
            param.rectF = null;
            param.rx = 0.0f;
            param.ry = 0.0f;
            bundle.putSerializable("param", param);
            guideDialog.setArguments(bundle);
            guideDialog.listener = listener;
            guideDialog.show(takeMicGuideController.liveInfoWrapper.getFragmentManager(), "");
            // The flag is cleared only after show, so each early return above leaves it set for a
            // later run.
            CommonHelper.writePrefFlag(PrefsHelper.getPrefs(AppContext.getContext()), AppUtils.getCurrentUid(), "_", "room_change_guide", false);
            AppUtils.trackNewGuide(NewUserGuidePointType.switchRoomForHost, NewUserGuidePointAction.show, takeMicGuideController.liveInfoWrapper.getRoomType().getType());
        }
    }

    public SwitchRoomGuide(TakeMicGuideController takeMicGuideController, Consumer consumer) {
        this.presenter = takeMicGuideController;
        this.callback = consumer;
    }
}
