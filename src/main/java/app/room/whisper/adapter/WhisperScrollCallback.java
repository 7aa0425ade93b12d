/*
 * When the soft keyboard opens in the whisper chat, scrolls the message list to position 0 with no
 * offset; nothing happens when it closes.
 */
package app.room.whisper.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.whisper.RoomWhisperChatActivity;

import app.view.anim.KeyboardVisibilityListener;

public class WhisperScrollCallback implements KeyboardVisibilityListener.KeyboardVisibilityCallback {

    public final RoomWhisperChatActivity activity;

    public WhisperScrollCallback(RoomWhisperChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        if (activity.messageList != null) {
            RecyclerView rv = activity.messageList;
            LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
            // A list whose layout manager is not set yet is left untouched instead of failing.
            if (llm != null) {
                llm.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
    }

}
