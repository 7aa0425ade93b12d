/*
 * Mutable holder for a chosen gift's name and id, with a DEFAULT/GIFT selection-type enum.
 */
package com.app.livesdk;

public class SelectedGiftInfo {
    public String giftName;
    public int giftId;
    public enum GiftSelectedType{
        DEFAULT,
        GIFT;
    }
}
