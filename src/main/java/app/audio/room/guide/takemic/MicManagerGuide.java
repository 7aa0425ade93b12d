/*
 * Shows a one-time guide dialog that explains mic management, anchored on the beam view taken from
 * the controller's beam control. AutoTakeMicCallback posts it. It reports Done to its consumer
 * when the per-user flag is already cleared, and Fail when the beam control or view is missing or
 * not measured. Otherwise the consumer goes to MicManagerGuideListener, which reports Success when
 * the dialog is dismissed. The anchor image and face icon differ between auth rooms and other room
 * types.
 */
package app.audio.room.guide.takemic;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.max.presenter.guide.CommonGuideDialog;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import com.app.livesdk.R;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.core.base.util.DensityUtil;

import java.util.Objects;

public final class MicManagerGuide implements Runnable {
    public final TakeMicGuideController presenter;
    public final Consumer callback;

    @Override
    public final void run() {
        TakeMicGuideController presenter = this.presenter;
        Consumer callback = this.callback;
        // requireNonNull throws NullPointerException at once for a null controller, before any
        // preference is read.
        Objects.requireNonNull(presenter);
        // The flag is read for the current user id and defaults to true; a cleared flag reports
        // Done, so the chain still goes on to the apply-mic guide.
        boolean isShowGuide = CommonHelper.readPrefFlag(PrefsHelper.getPrefs(AppContext.getContext()), AppUtils.getCurrentUid(), "_", "room_guide_mic_manager_for_host", true);
        AppUtils.logRoomError("TakeMicGuide", "micMangerGuideForHost isShowMicManagerGuide  = " + isShowGuide);

        if (!isShowGuide) {
            callback.accept(GuideStatus.Done);
            return;
        }

        BaseViewAudioBeamControl viewAudioBeamControl = presenter.audioRoomCallbacks.getBeamControl();
        if (viewAudioBeamControl == null) {
            callback.accept(GuideStatus.Fail);
            AppUtils.logRoomError("TakeMicGuide", "micMangerGuideForHost viewAudioBeamControl is null ");
            return;
        }

        View beamView = viewAudioBeamControl.getBeamView(true);
        if (beamView == null) {
            callback.accept(GuideStatus.Fail);
            AppUtils.logRoomError("TakeMicGuide", "micMangerGuideForHost view is null ");
            return;
        }

        int width = beamView.getMeasuredWidth();
        int height = beamView.getMeasuredHeight();
        int statusBarHeight = DensityUtil.getStatusBarHeight(presenter.activity);
        AppUtils.logRoomError("TakeMicGuide", "micMangerGuideForHost width = " + width + " height = " + height + " statusBarHeight = " + statusBarHeight);

        // Measured width and height stay 0 until the beam view has been laid out; the step then
        // fails instead of anchoring to an empty area.
        if (width == 0 || height == 0) {
            callback.accept(GuideStatus.Fail);
            return;
        }

        int[] location = new int[2];
        beamView.getLocationOnScreen(location);

        PointF pointF = new PointF();
        pointF.x = (float) location[0];
        // The y coordinate is moved up by the status bar height. For example, screen y 400 with a
        // 60 px bar gives 340.
        pointF.y = location[1] - statusBarHeight;
        AppUtils.logRoomError("TakeMicGuide", "micMangerGuideForHost x = " + pointF.x + " y = " + pointF.y);
        boolean isAuth = RoomInfo.RoomType.isAuth(presenter.liveInfoWrapper.getRoomType());
        int textWidth = CommonGuideDialog.DEFAULT_VALUE;
        String guide_text = AppUtils.getString2(R.string.beam_guide_manager_mic);
        // Auth rooms get the auth mic image and face icon; every other room type gets the common
        // pair.
        int guide_iamge = !isAuth ? R.drawable.guide_beam_common_mic : R.drawable.guide_beam_auth_mic;
        int icon = !isAuth ? R.drawable.guide_face_common : R.drawable.guide_face_auth_mic;
        MicManagerGuideListener listener = new MicManagerGuideListener(presenter, callback);

        CommonGuideDialog guideDialog = new CommonGuideDialog();
        Bundle bundle = new Bundle();
        CommonGuideDialog.Param param = new CommonGuideDialog.Param();
        // Unlike ApplyTakeMicGuide, this dialog passes isDown true, an anchor image, no mode, no
        // rectangle, zero radii and statusHeight 0.
        param.isDown = true;
        param.pointF = pointF;
        param.anchorWidth = width;
        param.anchorHeight = height;
        param.guideText = guide_text;
        param.anchorImageResId = guide_iamge;
        param.guideIcon = icon;
        param.mode = null;
        param.statusHeight = 0;
        param.rectF = null;
        param.rx = 0.0f;
        param.ry = 0.0f;
        bundle.putSerializable("param", param);

        guideDialog.setArguments(bundle);
        guideDialog.listener = listener;
        guideDialog.show(presenter.liveInfoWrapper.getFragmentManager(), "");
        // The flag is cleared only after show, so every early return above leaves it set and a
        // later run tries again.
        CommonHelper.writePrefFlag(PrefsHelper.getPrefs(AppContext.getContext()), AppUtils.getCurrentUid(), "_", "room_guide_mic_manager_for_host", false);
        AppUtils.trackNewGuide(NewUserGuidePointType.micManagerForHost, NewUserGuidePointAction.show, presenter.liveInfoWrapper.getRoomType().getType());
    }

    public MicManagerGuide(TakeMicGuideController presenter, Consumer callback) {
        this.presenter = presenter;
        this.callback = callback;
    }
}
