/*
 * Adds nothing to BottomButton; BeamApplyButton extends it.
 */
package app.room.bottombutton.apply;

import app.room.bottombutton.BottomButton;

public abstract class BottomButtonBase extends BottomButton {
}
