/*
 * Closes the dialog-theme chat when its black top area is tapped. It sets the dialog transition,
 * then the page's hide animation runs before finishing.
 */
package com.app.letter.view.chat;

import android.view.View;

import com.app.chatview.R;

public class TopBlackClickListener implements View.OnClickListener {
    public final LetterChatAct activity;

    public TopBlackClickListener(LetterChatAct letterChatAct) {
        activity = letterChatAct;
    }

    @Override
    public void onClick(View v) {
        activity.overridePendingTransition(R.anim.dialog_activity_open, R.anim.dialog_activity_close);
        activity.exitWithAnimation();
    }
}
