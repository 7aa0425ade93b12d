/*
 * Lists four send-button states: gone, disable, single and grade.
 */
package com.app.audio.room.max.presenter.gift.bean;

public enum SEND_BUTTON_STATE {
    GONE, DISABLE, SINGLE, GRADE
}
