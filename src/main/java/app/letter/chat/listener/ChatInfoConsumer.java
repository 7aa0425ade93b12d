/*
 * Callback that takes a Boolean result and, only when it is true, refreshes the stored letter's
 * status on the chat screen with the saved scroll flag and then shows a short "success" toast;
 * false does nothing.
 */
package app.letter.chat.listener;

import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatInfo;

import app.toast.ToastUtils;

public class ChatInfoConsumer implements Consumer {
    public final LetterChatAct act;
    public final boolean scrollToEnd;
    public final LetterChatInfo info;

    public ChatInfoConsumer(LetterChatAct act, boolean scrollToEnd, LetterChatInfo info) {
        this.act = act;
        this.scrollToEnd = scrollToEnd;
        this.info = info;
    }

    @Override
    public void accept(Object o) {
        // The argument must be a non-null Boolean: null fails on unboxing and any other type fails
        // the cast.
        boolean r = (Boolean) o;
        if (r) {
            act.updateLetterStatus(scrollToEnd, info);
            ToastUtils.showTextToast(act, "success", Toast.LENGTH_SHORT);
        }
    }
}
