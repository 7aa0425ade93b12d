package app.letter.chat.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.letter.view.chat.LetterChatAdapter;
import com.app.search.db.RecordManager;

public class ChatLinkSpan extends ClickableSpan {

  public final LetterChatAdapter adapter;

  public ChatLinkSpan(LetterChatAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Queries records for the chat peer's id, and ChatLinkCallback handles the result.
   */
  @Override public void onClick(View widget) {
    String userId = adapter.peerUser.userId;
    ChatLinkCallback callback = new ChatLinkCallback(adapter);
    RecordManager.query(userId, 0, callback, null);
  }

  /**
   * The link is drawn without an underline.
   */
  @Override public void updateDrawState(TextPaint ds) {
    ds.setUnderlineText(false);
  }
}
