/*
 * Serializable holder for four integer guide fields: gift received, gift sent, first stage and
 * second stage. Each stays 0 until its setter runs, and the getters and setters only read and
 * write the private fields.
 */
package com.app.audio.room.max.presenter.guide.bean;

import java.io.Serializable;

public class GiftGuideStateBean implements Serializable {

    private int recvGift;
    private int sendGift;
    private int secondStage;
    private int firstStage;

    public int getReceiveGift() {
        return recvGift;
    }

    public void setReceiveGift(int recv_gift) {
        this.recvGift = recv_gift;
    }

    public int getSendGift() {
        return sendGift;
    }

    public void setSendGift(int send_gift) {
        this.sendGift = send_gift;
    }

    public int getSecondStage() {
        return secondStage;
    }

    public void setSecondStage(int second_stage) {
        this.secondStage = second_stage;
    }

    public int getFirstStage() {
        return firstStage;
    }

    public void setFirstStage(int firstStage) {
        this.firstStage = firstStage;
    }
}
