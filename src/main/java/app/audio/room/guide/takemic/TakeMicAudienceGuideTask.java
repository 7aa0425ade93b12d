/*
 * Runs the one-time audience guide after the controller posts it with a delay. It stops unless the
 * accessor is set and the account is new, then picks the apply-for-mic guide for auth rooms or the
 * take-mic guide otherwise. Each branch checks a per-user preference flag, measures the anchor
 * view (the apply bottom button or the mic view), turns its screen position into a point below the
 * status bar, and shows a CommonGuideDialog pointing at it. Early exits go to a status consumer
 * that logs them. After showing the dialog, the task clears the flag and tracks a show event.
 */
package app.audio.room.guide.takemic;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import app.common.helper.AppUtils;
import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.crash.PrefsHelper;
import app.room.bottombutton.BottomButton;
import app.room.bottombutton.BottomButtonPresenter;
import app.room.bottombutton.BottomButtonPresenterBase;
import app.room.chat.listener.ChatFraAccessor;
import com.app.audio.bean.RoomInfo;
import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.max.presenter.guide.CommonGuideDialog;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import com.app.livesdk.R;

/**
 * Holds only the controller, whose fields (accessor, activity, callbacks, isNewUser) are read at
 * run time, so the task sees their state when the delayed post fires, not when it was created.
 */
public class TakeMicAudienceGuideTask implements Runnable {
    public final TakeMicGuideController controller;

    public TakeMicAudienceGuideTask(TakeMicGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        //观众引导
        AppUtils.logRoomCall(TakeMicGuideController.TAG, "startGuideForAudience ", true);
        ChatFraAccessor liveInfo = controller.liveInfoWrapper;
        // No guide is shown without the accessor, and nothing is reported to a status consumer
        // because none has been made yet.
        if (liveInfo == null) {//为空就不进行弹窗了
            AppUtils.logRoomCall(TakeMicGuideController.TAG, "startGuideForAudience mLiveInfoWrapper is null ", true);
            return;
        }
        // isNewUser is set in the controller's onAttach2; an existing account ends the task here
        // with only an error log.
        if (!controller.isNewUser) {
            AppUtils.logRoomError(TakeMicGuideController.TAG, "startGuideForAudience isNewUser is false ");
            return;
        }
        // Auth rooms get the apply-for-mic guide on the bottom button; all other rooms get the
        // take-mic guide on the mic view.
        if (RoomInfo.RoomType.isAuth(liveInfo.getRoomType())) {
            // 申请上麦引导
            ApplyTakeMicAudienceStatusConsumer statusConsumer = new ApplyTakeMicAudienceStatusConsumer(controller);
            if (!RoomInfo.RoomType.isAuth(controller.liveInfoWrapper.getRoomType())) {//非认证房间无需此引导
                statusConsumer.accept(GuideStatus.NotNeed);
                return;
            }
            // The flag is keyed by the current user id, "_" and
            // room_guide_apply_take_mic_audience, and defaults to true, so a user with no stored
            // value sees the guide; it is set to false once the dialog is shown.
            boolean isShowApplyTakeMicGuideForAudience = CommonHelper.readPrefFlag(
                    PrefsHelper.getPrefs(AppContext.getContext()),
                    AppUtils.getCurrentUid(), "_", "room_guide_apply_take_mic_audience", true);

            AppUtils.logRoomCall(TakeMicGuideController.TAG, "takeMicGuideForAudience isShowApplyTakeMicGuideForAudience  = " + isShowApplyTakeMicGuideForAudience, true);
            if (!isShowApplyTakeMicGuideForAudience) {//不再弹窗
                statusConsumer.accept(GuideStatus.Done);
                return;
            }

            int statusHeight = DensityUtil.getStatusBarHeight(controller.activity);
            BottomButtonPresenterBase chatPanel = controller.liveInfoWrapper.getChatPanel();
            ButtonType buttonType = ButtonType.Beam_Apply;

            // The chat panel must be a BottomButtonPresenter for this cast; a missing Beam_Apply
            // button reports Fail.
            BottomButton bottomButton = ((BottomButtonPresenter) chatPanel).getButton(buttonType);
            if (bottomButton == null) {
                statusConsumer.accept(GuideStatus.Fail);
                AppUtils.logRoomCall(TakeMicGuideController.TAG, "applyTakeMicGuideForAudience bottomButton  is null ", true);
                return;
            }
            View view = bottomButton.view;
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            AppUtils.logRoomCall(TakeMicGuideController.TAG, "applyTakeMicGuideForAudience width =  " + width + " height = " + height + " statusBarHeight = " + statusHeight, true);
            // A zero measured size means the button has not been measured yet; the task reports
            // Fail and returns before the flag is written, so the guide can still appear on a
            // later trigger.
            if (width == 0 || height == 0) {
                statusConsumer.accept(GuideStatus.Fail);
                return;
            }

            int[] xy = new int[2];
            view.getLocationOnScreen(xy);
            PointF pointF = new PointF();
            pointF.x = xy[0];
            // The anchor point is the view's top-left screen position moved up by the status bar
            // height; for example, a view at (40, 1800) with a 72 px status bar gives (40, 1728).
            // The dialog's own statusHeight is then left at 0.
            pointF.y = xy[1] - statusHeight;

            AppUtils.logRoomCall(TakeMicGuideController.TAG, "applyTakeMicGuideForAudience x =  " + pointF.x + " y = " + pointF.y, true);
            CommonGuideDialog.Param param = new CommonGuideDialog.Param();
            // isDown is false for the bottom button here and true for the mic view in the other
            // branch.
            param.isDown = false;
            param.pointF = pointF;
            param.anchorWidth = width;
            param.anchorHeight = height;
            param.guideText = AppUtils.getString2(R.string.beam_guide_apply_mic);
            param.anchorImageResId = R.drawable.guide_apply_mic;
            param.guideIcon = R.drawable.guide_face_apply_mic;
            param.mode = null;
            param.statusHeight = 0;
            param.rectF = null;
            param.rx = 0.0F;
            param.ry = 0.0F;
            CommonGuideDialog dialog = new CommonGuideDialog();
            Bundle bundle = new Bundle();
            // The dialog reads its settings from the arguments Bundle under the key param, while
            // the listener is set directly as a field.
            bundle.putSerializable("param", param);
            dialog.setArguments(bundle);
            ApplyTakeMicForAudienceGuideListener guideListener
                    = new ApplyTakeMicForAudienceGuideListener(controller, view, statusConsumer);
            dialog.listener = guideListener;
            dialog.show(controller.liveInfoWrapper.getFragmentManager(), "");

            // The flag is cleared right after show, so the guide counts as seen however the dialog
            // later ends.
            CommonHelper.writePrefFlag(PrefsHelper.getPrefs(AppContext.getContext()),
                    AppUtils.getCurrentUid(),
                    "_",
                    "room_guide_apply_take_mic_audience", false);
            //引导弹出
            AppUtils.trackNewGuide(NewUserGuidePointType.applyTakeMicForAudience, NewUserGuidePointAction.show,
                    controller.liveInfoWrapper.getRoomType().getType());
        } else {
            // 上麦引导
            BaseViewAudioBeamControl viewAudioBeamControl = controller.audioRoomCallbacks.getBeamControl();
            if (viewAudioBeamControl == null) {
                // A null beam control only logs; unlike the other early exits, no status is passed
                // to a consumer.
                AppUtils.logRoomCall(TakeMicGuideController.TAG, "isShowTakeMicGuideForAudience viewAudioBeamControl is null", true);
            } else {
                TakeMicAudienceStatusConsumer statusConsumer = new TakeMicAudienceStatusConsumer(controller);

                if (RoomInfo.RoomType.isAuth(controller.liveInfoWrapper.getRoomType())) {//真实主播， 不提示此引导
                    statusConsumer.accept(GuideStatus.NotNeed);
                    return;
                }
                // This branch uses its own key, room_guide_take_mic_audience, so the two audience
                // guides are remembered separately per user.
                boolean isShowTakeMicGuideForAudience = CommonHelper.readPrefFlag(
                        PrefsHelper.getPrefs(AppContext.getContext()),
                        AppUtils.getCurrentUid(), "_", "room_guide_take_mic_audience", true);
                AppUtils.logRoomCall(TakeMicGuideController.TAG, "isShowTakeMicGuideForAudience isShow ".concat(String.valueOf(isShowTakeMicGuideForAudience)), true);
                if (!isShowTakeMicGuideForAudience) {//不再弹窗
                    statusConsumer.accept(GuideStatus.Done);
                    return;
                }
                View view = viewAudioBeamControl.getMicView(false);
                if (view == null) {
                    statusConsumer.accept(GuideStatus.Fail);
                    AppUtils.logRoomCall(TakeMicGuideController.TAG, "takeMicGuideForAudience view  is null ", true);
                    return;
                }
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                int statusHeight = DensityUtil.getStatusBarHeight(controller.activity);
                AppUtils.logRoomCall(TakeMicGuideController.TAG, "takeMicGuideForAudience width =  " + width + " height = " + height + " statusBarHeight = " + statusHeight, true);
                // As in the other branch, an unmeasured view reports Fail before the flag is
                // written.
                if (width == 0 || height == 0) {
                    statusConsumer.accept(GuideStatus.Fail);
                    return;
                }
                int[] xy = new int[2];
                view.getLocationOnScreen(xy);
                PointF pointF = new PointF();
                pointF.x = xy[0];
                // Same conversion as above: screen y minus the status bar height.
                pointF.y = xy[1] - statusHeight;
                AppUtils.logRoomCall(TakeMicGuideController.TAG, "takeMicGuideForAudience x =  " + pointF.x + " y = " + pointF.y, true);
                CommonGuideDialog.Param param = new CommonGuideDialog.Param();
                param.isDown = true;
                param.pointF = pointF;
                param.anchorWidth = width;
                param.anchorHeight = height;
                param.guideText = AppUtils.getString2(R.string.beam_guide_take_mic);
                param.anchorImageResId = R.drawable.guide_beam_common_mic;
                param.guideIcon = 0;
                param.mode = null;
                param.statusHeight = 0;
                param.rectF = null;
                param.rx = 0.0F;
                param.ry = 0.0F;
                CommonGuideDialog dialog = new CommonGuideDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("param", param);
                dialog.setArguments(bundle);
                TakeMicForAudienceGuideListener guideListener =
                        new TakeMicForAudienceGuideListener(controller, view, statusConsumer);
                dialog.listener = guideListener;
                dialog.show(controller.liveInfoWrapper.getFragmentManager(), "");

                //引导弹出
                AppUtils.trackNewGuide(NewUserGuidePointType.takeMicForAudience, NewUserGuidePointAction.show,
                        controller.liveInfoWrapper.getRoomType().getType());
                // Here the show event is tracked before the flag is cleared; both happen only
                // after the dialog has been shown.
                CommonHelper.writePrefFlag(PrefsHelper.getPrefs(AppContext.getContext()),
                        AppUtils.getCurrentUid(),
                        "_",
                        "room_guide_take_mic_audience", false);
            }
        }
    }
}
