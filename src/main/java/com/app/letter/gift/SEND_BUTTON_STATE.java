/*
 * Four send button states; ordinals follow declaration order, so GONE is 0 and GRADE is 3.
 */
package com.app.letter.gift;

public enum SEND_BUTTON_STATE {

    GONE,
    DISABLE,
    SINGLE,
    GRADE;
}
