/*
 * Empty abstract BottomButton subtype that LuckyNumberButton extends; it adds no members.
 */
package app.room.bottombutton.luckynumber;

import app.room.bottombutton.BottomButton;

public abstract class LuckyNumberButtonBase extends BottomButton {
}
