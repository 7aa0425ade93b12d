/*
 * Tags a vote message as Server or Local, each with a fixed integer code.
 */
package com.app.audio.room.vote.msg;

public enum VoteMsgContentForm {
    Server(0),
    Local(1);

    private int value;

    private VoteMsgContentForm(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
