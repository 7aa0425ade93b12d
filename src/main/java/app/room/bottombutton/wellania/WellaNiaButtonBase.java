package app.room.bottombutton.wellania;

import app.room.bottombutton.BottomButton;

/**
 * Adds nothing to BottomButton; lucky plate buttons extend this type.
 */
public abstract class WellaNiaButtonBase extends BottomButton {
}
