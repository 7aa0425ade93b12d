/*
 * MessageBase subtype built with value 0 that holds no fields of its own.
 */
package chat.message;

import io.rong.imlib.model.MessageContent;

public class TaggedContentMessage extends MessageBase {
    public TaggedContentMessage(String path, MessageContent content) {
        super(0);
    }
}
