/*
 * MessageBase subtype built with value 0 that holds no fields of its own.
 */
package chat.message;

import io.rong.imlib.model.MessageContent;

public class SimpleContentMessage extends MessageBase {

    public SimpleContentMessage(String path, MessageContent content) {
        super(0);
    }
}
