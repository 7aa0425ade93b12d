/*
 * Shared base for mic mode managers: init fills in the current user id, view host, room host and
 * the view's listener, then calls create; showToast forwards a message to the view when one is
 * set.
 */
package com.app.audio.room.core.module.beam.room.micmode;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.core.BaseDataViewModel;

import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;
import app.room.callback.RoomHost;
import app.audio.room.beam.BeamDataManager;
import app.audio.room.beam.BeamViewHost;
import app.audio.room.mic.callback.BeamListenerManager;

public abstract class BaseMicModeManager extends BaseDataViewModel {

    public String currentUserId;
    public BeamViewHost roomView;
    public RoomHost roomController;

    public BeamListenerManager applyListener;

    public boolean canApplyDirectly = false;

    @CallSuper
    @Override
    public void onInit() {
        AppUtils.logRoomError("BaseRoomTypeBeamDataManager", " onCreate");
    }

    @Override
    public void clearStore() {
        super.clearStore();
        AppUtils.logRoomCall("BaseRoomTypeBeamDataManager", " onDestroy", true);
    }

    /**
     * The view must also be a BeamDataManager, since the room host is read from its room field;
     * any other BeamViewHost throws ClassCastException here.
     */
    public void init(@NonNull RoomInfo.MicMode micMode, @NonNull BeamViewHost view) {
        currentUserId = UserAccountManager.instance.getUserId();
        this.roomView = view;
        this.roomController = ((BeamDataManager) view).room;
        this.applyListener = view.getTakeMicBeamInfo();
        // Set once from isInRoom at init time; nothing in this class recomputes it afterwards.
        canApplyDirectly = roomController.isInRoom();
        create();
    }

    public void showToast(String message) {
        if (null != roomView) {
            roomView.showToast(message);
        }
    }

}
