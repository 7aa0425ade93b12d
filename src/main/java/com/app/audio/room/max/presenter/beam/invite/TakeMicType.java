/*
 * Maps integer take-mic codes to constants by a linear scan over values(). An unmatched code is
 * written into the single shared UnKnown constant, so getType(7) returns UnKnown whose getType()
 * is 7 until another unmatched lookup.
 */
package com.app.audio.room.max.presenter.beam.invite;

public enum TakeMicType {
    UnKnown(-1),
    TakeMic(0),
    TakeMicSelf(1),
    TakeMicBeInvited(2);


    private int mType;

    TakeMicType(int type) {
        mType = type;
    }

    private void setType(int mType) {
        this.mType = mType;
    }

    public int getType() {
        return mType;
    }

    public static TakeMicType getType(int type){
        for(TakeMicType code : values()){
           if(code.mType == type){
               return code;
           }
        }
        UnKnown.setType(type);
        return UnKnown;
    }
}
