/*
 * Describes one gift to show: sender, receiver, gift details, hit counter range and display
 * options, plus optional sub-items that can make it a batch group. Instances come from the empty
 * constructor, the copy constructor, clone or a Builder. Copying assigns fields directly, so
 * payload, subItems and slotRect end up shared between source and copy, and a change to that list
 * or Rect shows through both.
 */
package app.gift.model2;

import android.graphics.Rect;
import android.text.TextUtils;

import java.util.List;

public class GiftShowItemBean {
    public String sendUserId;
    public String userItemKey;

    public int sendStatus;
    /**
     * This starts as an empty string here, but the Builder constructor sets it to null, so readers
     * must handle both.
     */
    public String messageType = "";

    public int giftType;

    // 赠送信息表
    public String sendUserName;
    public String sendUserImage;

    // 接收信息表
    public String receiveUserId = "";
    public String receiveUserName = "";
    public String receiveUserImage = "";

    // 礼物信息表
    public String giftId;
    public String giftName;
    public String giftPrice;
    public String giftIcon;
    public String giftSmallImage;
    /**
     * The hit counters start at 1 and batchCount at 0. The Builder constructor overrides all three
     * hit values with 0.
     */
    public int batchCount = 0;
    public int hitStart = 1;
    public int hitEnd = 1;
    public int currentHit = 1;

    public String msgContentGold;
    public int itemGold;
    public int animationType;

    public boolean isMine = false;

    // 额外的参数
    public String extraInfo = "";
    public boolean needHit = true;
    public boolean showSlotOnFailed = true;
    public int retryCount = 0;

    public Object payload;
    public List<GiftShowItemBean> subItems;
    public Rect slotRect;

    @Override
    public Object clone() throws CloneNotSupportedException {
        GiftShowItemBean item = new GiftShowItemBean();
        item.userItemKey = this.userItemKey;
        item.sendStatus = this.sendStatus;
        item.sendUserId = this.sendUserId;
        item.sendUserName = this.sendUserName;
        item.sendUserImage = this.sendUserImage;
        item.receiveUserId = this.receiveUserId;
        item.receiveUserName = this.receiveUserName;
        item.receiveUserImage = this.receiveUserImage;
        item.batchCount = this.batchCount;
        item.hitStart = this.hitStart;
        item.currentHit = this.currentHit;
        item.hitEnd = this.hitEnd;
        item.itemGold = this.itemGold;
        item.giftId = this.giftId;
        item.giftName = this.giftName;
        item.giftPrice = this.giftPrice;
        item.giftIcon = this.giftIcon;
        item.msgContentGold = this.msgContentGold;
        item.animationType = this.animationType;
        item.isMine = this.isMine;
        item.extraInfo = this.extraInfo;
        item.needHit = this.needHit;
        item.showSlotOnFailed = this.showSlotOnFailed;
        item.retryCount = this.retryCount;
        item.messageType = this.messageType;
        item.giftType = this.giftType;
        item.payload = this.payload;
        item.subItems = this.subItems;
        item.slotRect = this.slotRect;
        return item;
    }

    @Override
    public String toString() {
        return "GiftShowItemBean{" +
                "sendUserId='" + sendUserId + '\'' +
                ", sendUserName='" + sendUserName + '\'' +
                ", sendUserImage='" + sendUserImage + '\'' +
                ", receiveUserId='" + receiveUserId + '\'' +
                ", receiveUserName='" + receiveUserName + '\'' +
                ", userItemKey='" + userItemKey + '\'' +
                ", batchCount=" + batchCount +
                ", hitStart=" + hitStart +
                ", currentHit=" + currentHit +
                ", hitEnd=" + hitEnd +
                ", itemGold=" + itemGold +
                ", giftId='" + giftId + '\'' +
                ", giftName='" + giftName + '\'' +
                ", msgContentGold='" + msgContentGold + '\'' +
                ", animationType=" + animationType +
                ", isMine=" + isMine +
                ", needHit=" + needHit +
                ", showSlotOnFailed=" + showSlotOnFailed +
                ", retryCount=" + retryCount +
                ", messageType='" + messageType + '\'' +
                ", giftType=" + giftType +
                '}';
    }

    /**
     * Leaves every field at its initializer: empty strings for messageType, extraInfo and the
     * receiver fields, 1 for the hit counters, true for needHit and showSlotOnFailed, and null for
     * the other references.
     */
    public GiftShowItemBean() {
    }

    /**
     * other must be non-null, because its fields are read directly.
     */
    public GiftShowItemBean(GiftShowItemBean other) {
        this.userItemKey = other.userItemKey;
        this.sendStatus = other.sendStatus;
        this.sendUserId = other.sendUserId;
        this.sendUserName = other.sendUserName;
        this.sendUserImage = other.sendUserImage;
        this.receiveUserId = other.receiveUserId;
        this.receiveUserName = other.receiveUserName;
        this.receiveUserImage = other.receiveUserImage;
        this.giftId = other.giftId;
        this.giftPrice = other.giftPrice;
        this.giftIcon = other.giftIcon;
        this.giftName = other.giftName;
        this.msgContentGold = other.msgContentGold;
        this.extraInfo = other.extraInfo;
        this.animationType = other.animationType;
        this.isMine = other.isMine;
        this.batchCount = other.batchCount;
        this.hitEnd = other.hitEnd;
        this.hitStart = other.hitStart;
        this.currentHit = other.currentHit;
        this.itemGold = other.itemGold;
        this.showSlotOnFailed = other.showSlotOnFailed;
        this.retryCount = other.retryCount;
        this.messageType = other.messageType;
        this.giftType = other.giftType;
        this.payload = other.payload;
        this.subItems = other.subItems;
        this.slotRect = other.slotRect;
    }

    /**
     * Copies identity, receiver, gift and display fields from the Builder and fixes the rest.
     * sendStatus, itemGold, retryCount and all three hit counters become 0, isMine becomes false,
     * and msgContentGold, messageType, payload and subItems become null. needHit keeps its
     * initializer value true. For example, a Builder with batchCount 3 yields batchCount 3 but hit
     * values of 0.
     */
    public GiftShowItemBean(Builder params) {
        this.userItemKey = params.userItemKey;
        this.sendStatus = 0;
        this.sendUserId = params.sendUserId;
        this.sendUserName = params.sendUserName;
        this.sendUserImage = params.sendUserImage;
        this.receiveUserId = params.receiveUserId;
        this.receiveUserName = params.receiveUserName;
        this.receiveUserImage = params.receiveUserImage;
        this.giftId = params.giftId;
        this.giftPrice = params.giftPrice;
        this.giftIcon = params.giftIcon;
        this.giftSmallImage = params.giftSmallImage;
        this.giftName = params.giftName;
        this.msgContentGold = null;
        this.animationType = params.animationType;
        this.extraInfo = params.extraInfo;
        this.isMine = false;
        this.batchCount = params.batchCount;
        this.hitEnd = 0;
        this.itemGold = 0;
        this.hitStart = 0;
        this.currentHit = 0;
        this.showSlotOnFailed = params.showSlotOnFailed;
        this.retryCount = 0;
        this.messageType = null;
        this.giftType = params.giftType;
        this.payload = null;
        this.subItems = null;
        this.slotRect = params.slotRect;

    }

    /**
     * Returns true only when there is no receiver id and at least one sub-item. Example:
     * receiveUserId "" with a one-element subItems gives true. Any non-empty receiveUserId, or a
     * null or empty list, gives false.
     */
    public boolean isBatchGroup() {
        if (TextUtils.isEmpty(this.receiveUserId) && this.subItems != null && this.subItems.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * A plain bag of values with no build method: fill its public fields and pass it to the
     * GiftShowItemBean(Builder) constructor. Fields left unset default to null, 0 or false, and
     * giftType is explicitly 0.
     */
    public static class Builder {
        public String userItemKey;
        public String sendUserId;
        public String sendUserName;
        public String sendUserImage;
        public String receiveUserId;
        public String receiveUserName;
        public String receiveUserImage;
        public String giftId;
        public String giftPrice;
        public String giftIcon;
        public String giftSmallImage;
        public String giftName;
        public int batchCount;
        public int animationType;
        public boolean showSlotOnFailed;
        public String extraInfo;
        public Rect slotRect;
        public int giftType = 0;
    }
}
