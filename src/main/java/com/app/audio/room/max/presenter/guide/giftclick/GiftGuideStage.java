/*
 * Maps guide stages to the numeric codes 1 to 3. getStage(int) scans values() in order, so
 * getStage(2) returns GiftSendGuide and an unknown number such as 4 returns null.
 */
package com.app.audio.room.max.presenter.guide.giftclick;

public enum GiftGuideStage {
    GiftClickGuide(1), GiftSendGuide(2), GiftUserGiftSend(3);
    private final int mStage;

    private GiftGuideStage(int stage) {
        mStage = stage;
    }

    public int getStage() {
        return mStage;
    }

    public static GiftGuideStage getStage(int stage) {
        for (GiftGuideStage giftState : GiftGuideStage.values()) {
            if (giftState.mStage == stage) {
                return giftState;
            }
        }
        return null;
    }
}
