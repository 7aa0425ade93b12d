/*
 * A ChatCallback that holds its LetterChatAct and declares no methods of its own.
 */
package app.letter.chat.listener;

import com.app.letter.view.chat.LetterChatAct;

public class ChatActCallback implements ChatCallback {
  public final LetterChatAct act;

  public ChatActCallback(LetterChatAct act) {
    this.act = act;
  }
}
