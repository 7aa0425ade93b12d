package app.room.view;

/**
 * 房间视图
 */
public interface BaseRoomView {
}
