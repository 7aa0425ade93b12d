/*
 * Contract for adding and removing room message listeners and for receiving an error string.
 */
package app.room.message;

public interface RoomMessageRegistry {

    void addListener(RoomMessageListener listener);

    void removeListener(RoomMessageListener listener);

    void onError(String error);
}
