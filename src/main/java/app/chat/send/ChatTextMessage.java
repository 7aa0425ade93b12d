/*
 * Holds the text a user typed for a chat room, whether it was judged sensitive, and the key pair
 * passed along when the message is built and sent.
 */
package app.chat.send;

import app.chat.keypair.KeyPair;

public class ChatTextMessage {
    public String text;
    public boolean badContent;
    public KeyPair chatContent;

    public ChatTextMessage(String text, boolean badContent, KeyPair chatContent) {
        this.text = text;
        this.badContent = badContent;
        this.chatContent = chatContent;
    }

    /**
     * Only the text and the bad-content flag are printed; the key pair is left out of the output.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChatMessageText{");
        sb.append("text='");
        sb.append(text);
        sb.append('\'');
        sb.append(", ");
        sb.append("badContent=");
        sb.append(badContent);
        sb.append('}');
        return sb.toString();
    }
}
