package room.type;

import androidx.annotation.NonNull;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.core.module.beam.room.BaseBeamRoomTypeManager;

import app.audio.room.beam.BeamViewHost;
import app.net.request.UserAccountManager;

public class RoomTypeHandler {

    public final BeamViewHost page;
    public BaseBeamRoomTypeManager roomTypeManager;

    public RoomTypeHandler(BeamViewHost page) {
        this.page = page;
    }

    /**
     * Does nothing while roomTypeManager is null. Otherwise page must be non-null.
     */
    public void applyRoomType(@NonNull RoomInfo.RoomType roomType) {
        BaseBeamRoomTypeManager baseBeamRoomTypeManager = roomTypeManager;
        if(baseBeamRoomTypeManager != null){
            baseBeamRoomTypeManager.roomType = roomType;
            // return value is not needed here
            UserAccountManager.instance.getUserId();
            // roomView and roomController are set first because onInit, run by create(), reads
            // them through these fields.
            baseBeamRoomTypeManager.roomView = page;
            baseBeamRoomTypeManager.roomController = page.getRoomController();
            baseBeamRoomTypeManager.create();
        }
    }

}
