/*
 * Receives account lookup results for the chat adapter. On success code 1 with a non-null
 * AccountInfo, it stores the account and VIP flag on the adapter, then asks the chat activity,
 * through the adapter's chatCallback, to show its confirm dialog on the main thread. Any other
 * code, or a null result, leaves the adapter untouched.
 */
package app.letter.chat.listener;

import feed.ResultCallback;

import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.user.account.AccountInfo;

public class AccountInfoCallback implements ResultCallback {
    public final LetterChatAdapter adapter;

    public AccountInfoCallback(LetterChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int code, Object o) {
        if (code == 1) {
            AccountInfo accountInfo = (AccountInfo) o;
            if (accountInfo != null) {
                LetterChatAdapter letterChatAdapter = this.adapter;
                letterChatAdapter.selfAccount = accountInfo;
                // vipFlag is true only when vipStatus is exactly 1; any other value, such as 0 or
                // 2, clears it.
                letterChatAdapter.vipFlag = accountInfo.vipStatus == 1;
                // The fields are set on the calling thread; the dialog call goes through the main
                // handler. chatCallback must be a ChatActCallback.
                this.adapter.mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        ChatCallback chatCallback = AccountInfoCallback.this.adapter.chatCallback;
                        // With no chatCallback attached, the adapter fields are still updated but
                        // no dialog is shown.
                        if (chatCallback != null) {
                            LetterChatAct act = ((ChatActCallback) chatCallback).act;
                            act.showConfirmDialog();
                        }
                    }
                });
            }
        }
    }
}
