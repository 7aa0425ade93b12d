/*
 * Wraps a chat MessageContent with an origin id passed up to MessageBase; the two-argument
 * constructor uses origin id 0.
 */
package chat.message;

import io.rong.imlib.model.MessageContent;

/**
 * 承载聊天类型的Message
 */

public class ContentMessage extends MessageBase {

    public ContentMessage(int originId, String path, MessageContent content) {
        super(originId);
        this.content = content;
    }

    public ContentMessage(String path, MessageContent content) {
        super(0);
        this.content = content;
    }


    public MessageContent content = null;
}
