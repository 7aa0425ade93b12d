package app.audio.room.keep;

import app.room.view.BaseRoomView;

/************
 * 房间Callback
 ************/
public interface RoomKeepCallback extends BaseRoomView {
}
