package app.letter.chat;

import android.text.TextUtils;

import app.cache.db.LetterStore;

/**
 * The private letters as the local store holds them (status 2 marks an unread letter).
 */
public class LetterList {

    /**
     * Unread letters of the chat with uid; an empty uid counts those of all chats.
     */
    public int getUnreadCount(String uid) {
        LetterStore store = LetterStore.getInstance();
        if (TextUtils.isEmpty(uid)) {
            return store.getUnreadCount(0);
        }
        return store.count("status=2 AND uid=?", new String[]{uid});
    }
}
