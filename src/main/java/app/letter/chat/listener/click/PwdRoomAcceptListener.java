/*
 * Handles the accepting side of a password-room request message. It passes true, the sender id,
 * the message and the stored password to the chat activity's applyRoomInfo.
 */
package app.letter.chat.listener.click;

import android.view.View;

import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.letter.view.chat.viewholder.PwdRoomAskViewHolder;

public final class PwdRoomAcceptListener implements View.OnClickListener {
    public final PwdRoomAskViewHolder holder;
    public final LetterChatInfo info;
    public final String password;

    @Override
    public final void onClick(View view) {
        PwdRoomAskViewHolder pwdRoomAskViewHolder = this.holder;
        LetterChatInfo letterChatInfo = this.info;
        String str = this.password;
        ChatActCallback chatActCallback = pwdRoomAskViewHolder.askAction;
        // askAction must be a LetterChatAct for this cast to work; when it is null, the click does
        // nothing.
        if (chatActCallback != null) {
            ((LetterChatAct) chatActCallback).applyRoomInfo(true, letterChatInfo.senderId, letterChatInfo, str);
        }
    }

    /**
     * All three values are captured at bind time and read unchanged on each click.
     */
    public PwdRoomAcceptListener(PwdRoomAskViewHolder pwdRoomAskViewHolder, LetterChatInfo letterChatInfo, String str) {
        this.holder = pwdRoomAskViewHolder;
        this.info = letterChatInfo;
        this.password = str;
    }
}
