/*
 * Handles the keyboard's send action on the chat input. The trimmed text is taken and the field
 * cleared. The text is then handed to the chat activity unless the dispatcher is rate limited or
 * the text is empty.
 */
package app.letter.chat.listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import app.context.AppContext;
import app.toast.ToastUtils;
import app.letter.chat.LetterDispatcher;
import app.common.helper.CommonHelper;
import com.app.chatview.R;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.LetterChatInputView;

public class SendActionListener implements TextView.OnEditorActionListener {
  public final LetterChatInputView view;

  public SendActionListener(LetterChatInputView view) {
    this.view = view;
  }

  @Override public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
    // Only IME_ACTION_SEND is consumed; other actions return false so their default handling runs.
    if (i == EditorInfo.IME_ACTION_SEND) {
      LetterChatInputView view = this.view;
      String sendText = null;
      if (TextUtils.isEmpty(sendText)) {
        sendText = CommonHelper.trimmedText(view.inputEdit);
      }
      // The field is cleared before the rate-limit check, so text entered while rate limited is
      // dropped rather than kept.
      view.inputEdit.setText("");
      if (LetterDispatcher.getInstance().isRateLimited()) {
        ToastUtils.showResToast(AppContext.application, R.string.letter_chat_tip_too_frequently, Toast.LENGTH_SHORT);
      } else if (!TextUtils.isEmpty(sendText)) {
        if ((view.callBack != null)) {
          // The cast throws if callBack is any type other than InputViewBinder; it reaches the
          // LetterChatAct through that binder.
          final LetterChatAct act = ((InputViewBinder) view.callBack).act;
          // With rejectState 1, the rejected tip is shown instead of sending.
          if (act.rejectState == 1) {
            act.showRejectedTip();
          } else {
            act.sendMessage(sendText, 1);
          }
        }
      }
      return true;
    }
    return false;
  }
}
