/*
 * Collects chat menu items for a screen, holding the context, an optional listener and a chat item
 * for whoever reads the builder's public fields.
 */
package app.letter.chat.listener;

import android.content.Context;

import com.app.letter.view.chat.LetterChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集 {@link ChatMenuItem} 的构建器
 */
public class ChatMsgBuilder {
    public List<ChatMenuItem> items = new ArrayList<>();
    public Context context;
    public ChatBuilderListener listener;
    public LetterChatInfo chatInfo;

    public ChatMsgBuilder(Context context) {
        this.context = context;
    }

    /**
     * Appends in the given order and keeps duplicates; a null list is skipped, and the builder is
     * returned so calls can be chained.
     */
    public ChatMsgBuilder addItems(List<ChatMenuItem> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        return this;
    }

    public interface ChatBuilderListener {
    }
}
