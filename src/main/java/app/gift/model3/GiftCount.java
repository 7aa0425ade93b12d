/*
 * Wraps one send count; Gift keeps these as its grade list and as its current grade.
 */
package app.gift.model3;

/**
 * 礼物的数量
 */
public class GiftCount {
    public int count;

    public GiftCount(int count){
        this.count = count;
    }

}
