/*
 * Base for the chat messages, storing the single int given to its constructor.
 */
package chat.message;

public class MessageBase {

    public int value = 0;

    public MessageBase(int value) {
        this.value = value;
    }
}
