/*
 * Handles the rejecting side of a password-room request message. It mirrors the accept listener,
 * except that false is passed to applyRoomInfo with the sender id, message and password.
 */
package app.letter.chat.listener.click;

import android.view.View;

import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.letter.view.chat.viewholder.PwdRoomAskViewHolder;

public final class PwdRoomRejectListener implements View.OnClickListener {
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
            ((LetterChatAct) chatActCallback).applyRoomInfo(false, letterChatInfo.senderId, letterChatInfo, str);
        }
    }

    /**
     * All three values are captured at bind time and read unchanged on each click.
     */
    public PwdRoomRejectListener(PwdRoomAskViewHolder pwdRoomAskViewHolder, LetterChatInfo letterChatInfo, String str) {
        this.holder = pwdRoomAskViewHolder;
        this.info = letterChatInfo;
        this.password = str;
    }
}
