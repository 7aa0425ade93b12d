/*
 * Keeps the view host, room host and room type for a beam room manager; onInit calls
 * removeTakeMicUser with the type's getMaxMicSortMun value, then resets the view.
 */
package com.app.audio.room.core.module.beam.room;

import androidx.annotation.CallSuper;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.core.BaseDataViewModel;

import app.common.helper.AppUtils;
import app.room.callback.RoomHost;
import app.audio.room.beam.BeamViewHost;

public abstract class BaseBeamRoomTypeManager extends BaseDataViewModel {

    public BeamViewHost roomView;
    public RoomHost roomController;
    public RoomInfo.RoomType roomType;

    @Override
    @CallSuper
    public void onInit() {
        AppUtils.logRoomError("BaseRoomTypeBeamDataManager", " onCreate");
        // roomView and roomType must be assigned before onInit, or these calls throw
        // NullPointerException.
        roomView.removeTakeMicUser(roomType.getMaxMicSortMun());
        roomView.reset();
    }

    @Override
    public void clearStore() {
        super.clearStore();
        AppUtils.logRoomCall("BaseRoomTypeBeamDataManager", " onDestroy", true);
    }

}
