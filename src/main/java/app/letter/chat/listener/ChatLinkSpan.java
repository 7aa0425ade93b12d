package app.letter.chat.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.letter.view.chat.LetterChatAdapter;
import com.app.search.db.RecordManager;

import app.net.request.UserAccountManager;

public class ChatLinkSpan extends ClickableSpan {

  public final LetterChatAdapter adapter;

  public ChatLinkSpan(LetterChatAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Refreshes the user's own account, and AccountInfoCallback stores it in the adapter before the
   * block confirm dialog for the chat peer shows.
   */
  @Override public void onClick(View widget) {
    String userId = UserAccountManager.instance.getUserId();
    AccountInfoCallback callback = new AccountInfoCallback(adapter);
    RecordManager.sendUserRequest(userId, 0, callback, null);
  }

  /**
   * The link is drawn without an underline.
   */
  @Override public void updateDrawState(TextPaint ds) {
    ds.setUnderlineText(false);
  }
}
