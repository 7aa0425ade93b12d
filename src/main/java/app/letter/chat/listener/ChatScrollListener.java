/*
 * A ChatRecyclerView.TouchEventCallBack that stores its LetterChatAct and declares no methods of
 * its own.
 */
package app.letter.chat.listener;

import com.app.letter.view.chat.ChatRecyclerView;
import com.app.letter.view.chat.LetterChatAct;

public class ChatScrollListener implements ChatRecyclerView.TouchEventCallBack {
  public final LetterChatAct act;

  public ChatScrollListener(LetterChatAct act) {
    this.act = act;
  }

}
