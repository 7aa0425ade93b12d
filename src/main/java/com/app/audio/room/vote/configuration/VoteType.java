/*
 * Two vote kinds, for a target user or for a topic, each exposing its int code through a public
 * field and a getter.
 */
package com.app.audio.room.vote.configuration;

public enum VoteType {

    /** 目标选人投票 **/
    VOTE_USER(1),
    /** 话题分享投票 **/
    VOTE_TOPIC(2);

    public final int mValue;

    VoteType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }


}
