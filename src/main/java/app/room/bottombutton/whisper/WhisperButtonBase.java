/*
 * Empty abstract BottomButton subtype that WhisperButton extends; it adds no members.
 */
package app.room.bottombutton.whisper;

import app.room.bottombutton.BottomButton;

public abstract class WhisperButtonBase extends BottomButton {

}
