/*
 * Maps send-guide states to the codes 0, 1 and 2. getState(int) searches values() linearly, so
 * getState(1) yields FINISH_STATE and any other number, such as 3, yields null.
 */
package com.app.audio.room.max.presenter.guide.giftclick;

public enum GiftSendGuideState {
    NO_FINISH_STATE(0),FINISH_STATE(1), ING_STATE(2);

    private final int mState;

    private GiftSendGuideState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    public static GiftSendGuideState getState(int state) {
        for (GiftSendGuideState giftState : GiftSendGuideState.values()) {
            if (giftState.mState == state) {
                return giftState;
            }
        }
        return null;
    }
}
