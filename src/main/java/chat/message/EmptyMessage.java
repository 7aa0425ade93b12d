/*
 * Message type with no fields or behaviour of its own.
 */
package chat.message;

public class EmptyMessage {
    public EmptyMessage(int flag) {
    }
}
