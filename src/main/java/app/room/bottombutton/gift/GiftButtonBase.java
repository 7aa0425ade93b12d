/*
 * Abstract bottom button that adds one hook, clickGiftView, so a gift button's click can be
 * triggered from outside.
 */
package app.room.bottombutton.gift;

import app.room.bottombutton.BottomButton;

public abstract class GiftButtonBase extends BottomButton {
    public abstract void clickGiftView();
}
