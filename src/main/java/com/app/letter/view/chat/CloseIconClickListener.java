/*
 * Closes the chat page when its close icon is tapped. It sets the dialog open and close
 * transition, then exitWithAnimation plays the hide animation before finishing.
 */
package com.app.letter.view.chat;

import android.view.View;

import com.app.chatview.R;

public class CloseIconClickListener implements View.OnClickListener {
    public final LetterChatAct activity;

    public CloseIconClickListener(LetterChatAct letterChatAct) {
        activity = letterChatAct;
    }

    @Override
    public void onClick(View v) {
        activity.overridePendingTransition(R.anim.dialog_activity_open, R.anim.dialog_activity_close);
        activity.exitWithAnimation();
    }
}
