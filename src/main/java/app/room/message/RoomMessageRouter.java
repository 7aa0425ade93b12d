/*
 * Implements RoomMessageRegistry by handing listener adds and removes straight to a
 * RoomMessageProcessor, created once in the constructor and exposed as a final field. onError
 * discards its message.
 */
package app.room.message;


public class RoomMessageRouter implements RoomMessageRegistry {

    public final RoomMessageProcessor processor;

    public RoomMessageRouter() {
        this.processor = new RoomMessageProcessor();
    }

    @Override
    public void addListener(RoomMessageListener listener) {
        processor.addListener(listener);
    }

    @Override
    public void removeListener(RoomMessageListener listener) {
        processor.removeListener(listener);
    }

    @Override
    public void onError(String error) {
    }

}
