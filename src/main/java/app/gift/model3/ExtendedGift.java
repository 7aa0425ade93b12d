/*
 * Gift subclass that adds an expiry time, an extra count and a sort index.
 */
package app.gift.model3;

/**
 * 扩展礼物
 */
public class ExtendedGift extends Gift {
    public long expireTime;
    public int extraCount;
    // 该礼物其他额外的属性
    public int sortIndex;
}
