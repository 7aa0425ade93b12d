/*
 * Finishes the given chat page on any click. The report menu hands it to the block confirmation
 * dialog.
 */
package com.app.letter.view.chat;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final LetterChatAct activity;

    public FinishClickListener(LetterChatAct letterChatAct) {
        activity = letterChatAct;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
