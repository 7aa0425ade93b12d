/*
 * Abstract base for gift-receiver managers that joins the gift presenter with the gift panel and
 * beam invite callbacks. It supplies empty defaults for all of those callbacks and leaves only
 * getSendGiftTargetInfoList for subclasses to write. newInstance is the way in and always builds a
 * SendGiftUserManager.
 */
package com.app.audio.room.max.presenter.gift.presenter.usermanager;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.audio.room.max.presenter.gift.presenter.IGiftPresenter;
import com.app.livesdk.GiftPanelSource;

import app.beam.invite.callback.BeamInviteListener;
import app.gift.panel.callback.GiftPanelCallbackListener;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;
import app.room.view.BaseRoomView;

import java.util.List;

public abstract class IReceiveGiftUserManager extends IGiftPresenter implements GiftPanelCallbackListener, BeamInviteListener {
    /**
     * Returns the receivers a gift send should target; in SendGiftUserManager these are the
     * entries whose anonymous flag is set.
     */
    public abstract List<ReceiveGiftUserInfo> getSendGiftTargetInfoList();

    /**
     * Each callback from here to onViewCreated has an empty body, so a subclass overrides only the
     * events it reacts to and every other event is ignored.
     */
    @Override
    public void onAttach(@NonNull BaseRoomView baseRoomView) {
    }

    @Override
    public void onBagGiftSendSuccess(ExtendedGift extendedGift, int i) {
    }

    @Override
    public void onBeamAllTalking(boolean z) {
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus applyStatus, ApplyRejectReason applyRejectReason) {
    }

    @Override
    public void onBeamChangeByPosition(int i, GroupAudioUser groupAudioUser) {
    }

    public void onBeamDataChange(List<GroupAudioUser> list) {
    }

    @Override
    public void onBeamRemoteTalk(String str, int i, GroupAudioUser groupAudioUser) {
    }

    @Override
    public void onBeamSelfMuteChange(boolean z) {
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType takeMicType) {
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason beamStopReason, TakeMicType takeMicType) {
    }

    @Override
    public void onBeamTakeMicUserListChange(List<GroupAudioUser> list) {
    }

    @Override
    public void onCoinGiftSendSuccess(Gift gift, long j) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onGiftPanelDataUpdate() {
    }

    @Override
    public void onGiftPanelHide() {
    }

    @Override
    public void onGiftPanelShow(SendGiftModel sendGiftModel, ReceiveGiftUserInfo receiveGiftUserInfo, GiftPanelSource giftPanelSource) {
    }

    @Override
    public void onHostSeatForAnimChange(boolean z) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRoomMute(boolean z) {
    }

    @Override
    public void onShowApplyHostHot(boolean z) {
    }

    @Override
    public void onTakeMicUserListRequestFinish(boolean z) {
    }

    @Override
    public void onViewCreated(View view) {
    }

    /**
     * Returns a new SendGiftUserManager on each call, typed as this base so callers depend only on
     * its methods.
     */
    public static IReceiveGiftUserManager newInstance() {
        return new SendGiftUserManager();
    }
}
