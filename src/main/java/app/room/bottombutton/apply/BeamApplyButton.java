/*
 * Bottom-bar button for the room's apply-for-seat mic mode. It is visible only while a host is
 * attached and the room's mic mode is Apply. For owners and admins a click opens the list of
 * pending applications and clears the red dot. For other users a click applies, cancels a pending
 * application over HTTP, or leaves the seat, depending on the current apply status. Mic-mode, seat
 * and apply-status events refresh the status image, the visibility and the red dot, and showing
 * the red dot plays an animated hand icon once. micModeManager comes from the seat panel in
 * onViewCreated2, and the status refreshes return early until it is set.
 */
package app.room.bottombutton.apply;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.core.module.beam.room.micmode.MicModeManagerForApply;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.auth.presenter.apply.BeamApplyListDialog;
import com.app.audio.room.max.auth.presenter.apply.BeamApplyViewModel;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.point.RoomOperateType;
import com.app.common.http.HttpManager;
import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

import app.audio.room.beam.BeamViewHost;
import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomStateNotifier;
import app.room.dialog.RoomUpdateEvent;
import app.room.beam.apply.ui.ApplyStateCallback;
import app.room.beam.apply.BeamApplyCancelRequest;
import app.beam.invite.callback.BeamInviteListener;
import app.beam.seat.handler.BaseSeatClickHandler;
import audio.room.AudioRoomCallbacks;
import app.common.helper.AppUtils;

/**
 * 申请上麦按钮
 */
public class BeamApplyButton extends BottomButtonBase implements BeamInviteListener, RoomEventListener {

    /**
     * The seat panel supplies this in onViewCreated2. refreshStatus and the visitor branch of
     * onButtonClick read its applyStatus.
     */
    public MicModeManagerForApply micModeManager;
    /**
     * This is looked up lazily from the room's beam control on the first click that finds one, and
     * is reused after that.
     */
    public BaseSeatClickHandler.ApplyManagerHolder beamApplyListener;

    /**
     * Every red-dot load shares this listener. When the loaded image is animated, it wraps the
     * backend in AnimationLoopBackend with a loop count of 1, so the icon plays once instead of
     * following the file's own loop setting.
     */
    public final BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            if (animatable instanceof AnimatedDrawable2) {
                AnimatedDrawable2 animation = (AnimatedDrawable2) animatable;
                animation.setAnimationBackend(new AnimationLoopBackend(animation.getAnimationBackend(), 1));
            }
        }

        // No handling is needed here, because setHotButtonVisible has already set the static Apply
        // icon as the failure image.
        @Override
        public void onFailure(String id, Throwable throwable) {
        }
    };

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Beam_Apply;
    }

    @Override
    public void onMicModeChanged(RoomInfo.MicMode oldMode, RoomInfo.MicMode mode) {
        // onSeatChanged runs the same three refreshes.
        refreshStatus();
        // 更新按钮可见性
        notifyClick();
        // 刷新申请连麦按钮上的红点
        refreshHotButton();
    }

    @Override
    public boolean isVisible() {
        if (host == null) {
            return false;
        }
        // 当麦位模式为申请上麦时, 按钮将被显示
        RoomInfo.MicMode mode = RoomInfo.MicMode.getMicMode(host.getOwnerInfo().roomInfo.micMode);
        return mode == RoomInfo.MicMode.Apply;
    }

    @Override
    public void onButtonClick() {
        if (host == null) {
            return;
        }
        AudioRoomCallbacks dataStore = host.getRoomDataStore();
        if (dataStore == null) {
            return;
        }
        // The holder is filled only when the beam control is a BaseSeatClickHandler. Otherwise
        // every click stops at the next check, and the lookup is tried again on the next click.
        if (beamApplyListener == null) {
            BaseViewAudioBeamControl beamControl = dataStore.getBeamControl();
            if (beamControl instanceof BaseSeatClickHandler) {
                beamApplyListener = ((BaseSeatClickHandler) beamControl).applyManager;
            }
        }
        if (beamApplyListener == null) {
            return;
        }
        RoomInfo.MicMode mode = RoomInfo.MicMode.getMicMode(host.getOwnerInfo().roomInfo.micMode);
        RoomUserRole role = RoomUserRole.get(host.getOwnerInfo().roomInfo.roleInRoom);
        if (mode == RoomInfo.MicMode.Apply) {
            // Owners and admins do not apply themselves. Their click opens the application list
            // and marks pending applications as seen by clearing applyRequested and the red dot.
            if (role == RoomUserRole.Admin || role == RoomUserRole.Owner) {
                // 展示申请队列
                String roomKey = host.getRoomKey();
                FragmentManager fm = host.getFragmentManager();
                BeamApplyListDialog.newInstance(roomKey, new BeamApplyListDialog.ResultListener() {
                }).show(fm, "");
                if (micModeManager != null) {
                    micModeManager.applyRequested = false;
                }
                setHotButtonVisible(false);
                AppUtils.trackRoomOperate(this.host.getOwnerInfo(), RoomOperateType.APPLY_TAKE_MIC_FOR_HOST);
            } else {
                // Each status maps to one action: Apply starts an application, Applied cancels it
                // and Online leaves the seat. Any other status makes the click do nothing, and
                // outside Apply mode no action is taken at all.
                ApplyStatus status = micModeManager.applyStatus;
                if (status == ApplyStatus.Apply) {
                    // 申请连麦
                    beamApplyListener.applyStart();
                    AppUtils.trackRoomOperate(this.host.getOwnerInfo(), RoomOperateType.APPLY_TAKE_MIC_APPLY_FOR_VISITOR);
                } else if (status == ApplyStatus.Applied) {
                    // 取消申请
                    MicModeManagerForApply applyManager = beamApplyListener.micModeManager;
                    BeamApplyViewModel viewModel = applyManager.beamApplyViewModel;
                    // The cancel request is sent only when a view model exists; the tracking call
                    // below runs either way.
                    if (viewModel != null) {
                        String roomId = applyManager.roomId;
                        AppUtils.logRoomIf("BeamApplyViewModel", " beamApplyCancelRequest roomId = " + roomId, true);
                        // The response callback is built around the same view model that the
                        // holder's manager holds.
                        BeamApplyCancelRequest request = new BeamApplyCancelRequest(roomId, new ApplyStateCallback(viewModel));
                        HttpManager.getInstance().sendMessage(request);
                    }
                    AppUtils.trackRoomOperate(this.host.getOwnerInfo(), RoomOperateType.APPLY_TAKE_MIC_CANCEL_FOR_VISITOR);
                } else if (status == ApplyStatus.Online) {
                    // 下麦
                    beamApplyListener.applyReset();
                    AppUtils.trackRoomOperate(this.host.getOwnerInfo(), RoomOperateType.APPLY_TAKE_MIC_LEAVE_FOR_VISITOR);
                }
            }
        }
    }

    @Override
    public void setView(@NonNull View view) {
        // Unlike the base setView, this also applies visibility at bind time; later changes arrive
        // through notifyClick.
        this.view = view;
        this.view.setVisibility(isVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSeatChanged(int position, int type) {
        refreshStatus();
        // 更新按钮可见性
        notifyClick();
        // 刷新申请连麦按钮上的红点
        refreshHotButton();
    }

    /**
     * 更新申请上麦状态
     */
    public final void refreshStatus() {
        // This does nothing until the host is attached and onViewCreated2 has set micModeManager.
        if (host == null || micModeManager == null) {
            return;
        }
        RoomInfo.MicMode mode = RoomInfo.MicMode.getMicMode(host.getOwnerInfo().roomInfo.micMode);
        RoomUserRole role = RoomUserRole.get(host.getOwnerInfo().roomInfo.roleInRoom);
        ApplyStatus status = this.micModeManager.applyStatus;
        // Outside Apply mode the image is left as it was.
        if (mode == RoomInfo.MicMode.Apply) {
            if (role == RoomUserRole.Admin || role == RoomUserRole.Owner) {
                // Owners and admins always see the Apply image, whatever their own apply status
                // is.
                setStatusImage(ApplyStatus.Apply);
            } else {
                setStatusImage(status);
            }
        }
    }

    public final void setStatusImage(@NonNull ApplyStatus status) {
        if (view == null) {
            return;
        }
        ServerFrescoImage frescoImage = view.findViewById(R.id.roomBeamApplyImage);
        if (frescoImage == null) {
            return;
        }
        // Each ApplyStatus supplies its own drawable resource.
        frescoImage.setImageResource(status.getResId());
    }

    /**
     * 刷新申请连麦按钮上的红点显示
     */
    public void refreshHotButton() {
        if (micModeManager == null || host == null) {
            return;
        }
        RoomInfo.MicMode mode = RoomInfo.MicMode.getMicMode(host.getOwnerInfo().roomInfo.micMode);
        RoomUserRole role = RoomUserRole.get(host.getOwnerInfo().roomInfo.roleInRoom);
        if (mode == RoomInfo.MicMode.Apply) {
            if (role == RoomUserRole.Admin || role == RoomUserRole.Owner) {
                // Only owners and admins see the red dot, and only while applications are pending.
                setHotButtonVisible(micModeManager.isApplyPending());
            } else {
                setHotButtonVisible(false);
            }
        } else {
            setHotButtonVisible(false);
        }
    }

    /**
     * 设置申请连麦按钮上的红点显示
     */
    public void setHotButtonVisible(boolean visible) {
        if (view == null) {
            return;
        }
        View hotView = view.findViewById(R.id.roomBeamApplyListHot);
        if (hotView == null) {
            return;
        }
        // INVISIBLE keeps the dot's layout space so the button does not shift when the dot
        // toggles.
        hotView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // 申请连麦按钮动画
        if (visible && view != null) {
            //申请连麦按钮
            ServerFrescoImage imageView = view.findViewById(R.id.roomBeamApplyImage);
            if (imageView == null) {
                return;
            }
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            // If the animated icon fails to load, the static Apply icon is shown instead.
            hierarchy.setFailureImage(ApplyStatus.Apply.getResId());
            // Each time the dot is shown, a new controller reloads the animated icon, and
            // controllerListener limits it to one loop.
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri("https://res.example/cloudres/others/nj_apply_hand_icon_3x.webp")
                    .setControllerListener(controllerListener)
                    .build());
        }
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus status, ApplyRejectReason reason) {
        // An apply-status change refreshes only the image, not the visibility or the red dot.
        refreshStatus();
    }

    @Override
    public void onShowApplyHostHot(boolean visible) {
        // Here the dot is set directly, without the mode and role checks that refreshHotButton
        // applies.
        setHotButtonVisible(visible);
    }

    @Override
    public void onViewCreated2(@NonNull View root) {
        // Registering as a room event listener is what delivers the mic-mode, seat and room-state
        // callbacks in this class.
        host.fragment.addUiListener(this);
        host.fragment.addRoomEventListener(this);
        BeamViewHost beamViewHost = host.getSeatPanel();
        //申请连麦
        refreshStatus();
        micModeManager = beamViewHost.getMicModeManager();
        if (micModeManager != null) {
            // The dot is set from the manager's pending state, again without refreshHotButton's
            // mode and role checks.
            setHotButtonVisible(micModeManager.isApplyPending());
        }
    }

    /**
     * The room state events this button does not act on go to RoomStateNotifier, as in the other
     * bottom buttons.
     */
    @Override
    public void onLockChanged(boolean isLock) {
        RoomStateNotifier.notifyLockChanged(this, isLock);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldRoomType, RoomInfo.RoomType newRoomType, RoomUpdateEvent roomUpdateEvent) {
        RoomStateNotifier.notifyRoomTypeChanged(this, oldRoomType, newRoomType, roomUpdateEvent);
    }

    @Override
    public void onTimeChanged(long serverTime) {
        RoomStateNotifier.notifyTimeChanged(this, serverTime);
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo preUserInfo, RoomUserInfo curUserInfo) {
        RoomStateNotifier.notifyUserInfoChanged(this, preUserInfo, curUserInfo);
    }

    @Override
    public void onCountChanged(int count) {
        RoomStateNotifier.notifyCountChanged(this, count);
    }

    @Override
    public void onUserJoined(SimpleUserInfo simpleUserInfo) {
        RoomStateNotifier.notifyUserJoined(this, simpleUserInfo);
    }

    @Override
    public void onBackgroundChanged(BackgroundThumbnailInfo backgroundThumbnailInfo) {
        RoomStateNotifier.notifyBackgroundChanged(this, backgroundThumbnailInfo);
    }
}
