/*
 * An immutable holder for one LetterChatAct reference, with nothing else.
 */
package app.letter.chat.listener;

import com.app.letter.view.chat.LetterChatAct;

public final class ChatActRef {
  public final LetterChatAct act;

  public ChatActRef(LetterChatAct act) {
    this.act = act;
  }
}
