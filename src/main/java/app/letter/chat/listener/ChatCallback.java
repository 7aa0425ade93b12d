/*
 * An interface with no methods; ChatActCallback implements it.
 */
package app.letter.chat.listener;

public interface ChatCallback {

}
