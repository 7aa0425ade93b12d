/*
 * Shows a one-time guide dialog that highlights the bottom bar's Beam_Apply button in auth rooms,
 * and reports the outcome to a consumer. It runs as a Runnable that MicManagerGuideCallback posts
 * on the controller's handler. Each early exit sends one GuideStatus (Fail, NotNeed or Done) and
 * returns. When the dialog is shown, the consumer is handed to ApplyTakeMicHostGuideListener
 * instead. A per-user preference flag gates the dialog and is cleared once the dialog is shown.
 */
package app.audio.room.guide.takemic;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.max.presenter.guide.CommonGuideDialog;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import com.app.livesdk.R;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.room.bottombutton.BottomButton;
import app.room.bottombutton.BottomButtonPresenter;
import app.room.chat.listener.ChatFraAccessor;
import app.core.base.util.DensityUtil;

/**
 * 申请麦按钮的引导: 主持人麦管理引导后的新手引导
 */
public final class ApplyTakeMicGuide implements Runnable {
    public final TakeMicGuideController presenter;
    public final Consumer callback;

    @Override
    public final void run() {
        TakeMicGuideController presenter = this.presenter;
        Consumer callback = this.callback;
        final ChatFraAccessor mLiveInfoWrapper = presenter.liveInfoWrapper;
        // Without the room accessor there is no room type or fragment manager to work with, so the
        // step fails.
        if (mLiveInfoWrapper == null) {
            callback.accept(GuideStatus.Fail);
            AppUtils.logRoomError("TakeMicGuide", "applyTakeMicGuideForHost mLiveInfoWrapper is null");
            return;
        }
        // Non-auth rooms report NotNeed; ApplyTakeMicGuideCallback moves on to the next guide
        // whatever status it gets.
        if (!RoomInfo.RoomType.isAuth(mLiveInfoWrapper.getRoomType())) {
            callback.accept(GuideStatus.NotNeed);
            return;
        }
        // The flag is read for the current user id and defaults to true, so a user with no stored
        // flag sees the guide.
        boolean isShow = CommonHelper.readPrefFlag(PrefsHelper.getPrefs(AppContext.getContext()), AppUtils.getCurrentUid(), "_", "room_guide_apply_mic_list_manager_for_host", true);
        AppUtils.logRoomError("TakeMicGuide", "applyTakeMicGuideForHost isShow = " + isShow);
        if (!isShow) {
            callback.accept(GuideStatus.Done);
            return;
        }
        int statusBarHeight = DensityUtil.getStatusBarHeight(this.presenter.activity);
        // The chat panel is cast to BottomButtonPresenter, so any other panel type throws
        // ClassCastException here.
        BottomButton button = ((BottomButtonPresenter) mLiveInfoWrapper.getChatPanel()).getButton(ButtonType.Beam_Apply);
        if (button == null) {
            callback.accept(GuideStatus.Fail);
            return;
        }
        View view = button.view;
        if (view == null) {
            callback.accept(GuideStatus.Fail);
            AppUtils.logRoomError("TakeMicGuide", "applyTakeMicGuideForHost view is null ");
            return;
        }

        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        AppUtils.logRoomError("TakeMicGuide", "applyTakeMicGuideForHost width = " + width + " height = " + height + " statusBarHeight = " + statusBarHeight);

        // Measured size stays 0 until the button has been through a layout pass; with nothing to
        // anchor to, the step fails.
        if (width == 0 || height == 0) {
            callback.accept(GuideStatus.Fail);
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        PointF pointF = new PointF();
        pointF.x = location[0];
        // Screen coordinates are moved up by the status bar height. For example, a button at
        // screen y 1800 with a 60 px bar gives y 1740.
        pointF.y = location[1] - statusBarHeight;
        AppUtils.logRoomError("TakeMicGuide", "applyTakeMicGuideForHost x = " + pointF.x + " y = " + pointF.y);

        // The highlight rectangle spans the button's measured bounds from that shifted point. Only
        // this guide passes a rectangle, 18 dp corner radii and Mode.Dig.
        RectF rectF = new RectF();
        rectF.left = pointF.x;
        rectF.top = pointF.y;
        rectF.right = rectF.left + (float) width;
        rectF.bottom = rectF.top + (float) height;

        float rx = DensityUtil.dpToPx((float) 18);
        float ry = DensityUtil.dpToPx((float) 18);

        int textWidth = CommonGuideDialog.DEFAULT_VALUE;
        String guide_text = AppUtils.getString2(R.string.beam_guide_manager_speaker);
        CommonGuideDialog.Mode mode = CommonGuideDialog.Mode.Dig;
        int icon = R.drawable.guide_face_apply_mic;
        ApplyTakeMicHostGuideListener listener = new ApplyTakeMicHostGuideListener(presenter, callback);

        CommonGuideDialog guideDialog = new CommonGuideDialog();
        Bundle bundle = new Bundle();
        CommonGuideDialog.Param param = new CommonGuideDialog.Param();
        param.isDown = false;
        param.pointF = pointF;
        param.anchorWidth = width;
        param.anchorHeight = height;
        param.guideText = guide_text;
        param.anchorImageResId = 0;
        param.guideIcon = icon;
        param.mode = mode;
        param.statusHeight = statusBarHeight;
        param.rectF = rectF;
        param.rx = rx;
        param.ry = ry;
        // The parameters travel as a Serializable under the key param in the fragment arguments,
        // which are kept when the fragment is re-created.
        bundle.putSerializable("param", param);

        guideDialog.setArguments(bundle);
        // The listener is a plain field rather than part of the arguments; it holds the consumer
        // that waits for this step.
        guideDialog.listener = listener;
        guideDialog.show(mLiveInfoWrapper.getFragmentManager(), "");

        // The flag is cleared only after show, so every early return above leaves it set and a
        // later run tries again.
        CommonHelper.writePrefFlag(PrefsHelper.getPrefs(AppContext.getContext()), AppUtils.getCurrentUid(), "_", "room_guide_apply_mic_list_manager_for_host", false);
        AppUtils.trackNewGuide(NewUserGuidePointType.applyTakeMicManagerForHost, NewUserGuidePointAction.show, mLiveInfoWrapper.getRoomType().getType());
    }

    public ApplyTakeMicGuide(TakeMicGuideController presenter, Consumer callback) {
        this.presenter = presenter;
        this.callback = callback;
    }
}
