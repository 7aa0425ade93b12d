/*
 * Declares no members; click listeners cast a holder's askAction of this type to LetterChatAct.
 */
package app.letter.chat.listener.click;

public interface ChatActCallback {
}
