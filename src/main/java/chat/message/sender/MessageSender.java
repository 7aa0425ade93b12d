/*
 * Contract for sending room chat content, namely raw image sources, text messages and prepared
 * image content, each reporting a boolean outcome through a consumer.
 */
package chat.message.sender;

import androidx.core.util.Consumer;

import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.chat.send.ChatTextMessage;
import app.chat.send.ImageSource;

public interface MessageSender {
    void sendIMMessage(ImageSource imageSource, Consumer<Boolean> resultConsumer);

    void sendTextMessage(ChatTextMessage chatMessageText, Consumer<Boolean> consumer);

    void sendImageMessage(ChatImageContent content, Consumer<Boolean> resultConsumer);

}
