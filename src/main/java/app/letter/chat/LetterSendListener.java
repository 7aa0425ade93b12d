/*
 * Send observers. doSend calls onMsgProgress with type 265, and onLetterStatus with 262 on
 * success.
 */
package app.letter.chat;

import com.app.letter.message.rong.BaseMsg;
import com.app.letter.message.rong.LetterMsg;

public interface LetterSendListener {
    void onLetterStatus(LetterMsg letter, int i);
    void onMsgProgress(BaseMsg msg, int type, int progress);
}
