/*
 * Describes one room background style a user can choose or buy: image URLs, background type,
 * purchase type and price, expiry values, and whether it is in use. The static parse methods build
 * instances from a JSON array or object. getJSONObject and getJSONArray write them back under the
 * same keys, so a list can be stored as a string and parsed again. assign copies state between
 * instances, and clone builds a fresh copy through assign.
 */
package com.app.audio.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room background style information
 */
public class RoomBackgroundInfo implements Serializable {
    private static final String TAG = "RoomBackgroundInfo";
    public static final int PURCHASE_TYPE_POINT = 1;  // points
    public static final int PURCHASE_TYPE_COIN = 3;   // coins
    public static final int PURCHASE_TYPE_FREE = 2;   // free
    public static final int PURCHASE_TYPE_DEFAULT = 9;//default
    /**
     * background ID
     */
    private String id;
    /**
     * Small image path
     */
    private String smallImg;
    /**
     * Big image path
     */
    private String bigImg;
    /**
     * room big background url
     */
    private String roomBgImg;
    /**
     * Room background image (large)
     */
    private String roomBigImg;
    /**
     * Background type
     */
    private int backgroundType;
    /**
     * Purchase type: 1: points; 2: free; 3: coins; 9: default.
     */
    private int purchaseType = -1;
    /**
     * Price
     */
    private int price;
    /**
     * Expiration time
     */
    private long expirationTime;
    /**
     * Filled from the JSON key "effectiveDuration", while expirationTime comes from "lasttime".
     */
    private long expirationSecond;

    /**
     * Whether currently in use, 0: Not in use; 1: In use
     */
    private int used;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public long getExpirationSecond() {
        return expirationSecond;
    }

    public void setExpirationSecond(long expirationSecond) {
        this.expirationSecond = expirationSecond;
    }

    /**
     * Stored as an int and exposed as a boolean: only 1 reads as true, so any other stored value,
     * such as 2, reads as false.
     */
    public boolean getUsed() {
        return used == 1;
    }

    public void setUsed(boolean used) {
        this.used = used ? 1 : 0;
    }

    public String getRoomBgImg() {
        return roomBgImg;
    }

    public void setRoomBgImg(String roomBgImg) {
        this.roomBgImg = roomBgImg;
    }

    /**
     * If it is for free
     */
    public boolean isFree() {
        // An instance never given a purchase type still holds its initial -1, which matches no
        // constant, so it counts as not free.
        if (purchaseType == PURCHASE_TYPE_FREE || purchaseType == PURCHASE_TYPE_DEFAULT) {
            //Free or default
            return true;
        }
        return false;
    }

    public boolean isOwn() {
        // Ownership is inferred only from a positive expiration time; 0 or a negative value means
        // not owned, whatever the purchase type.
        return expirationTime > 0;
    }

    public boolean isDefault() {
        return purchaseType == PURCHASE_TYPE_DEFAULT;
    }

    public void assign(RoomBackgroundInfo info) {
        assign(this, info);
    }

    /**
     * Copies field by field from "from" into "to"; both must be non-null. The method does not read
     * this, so it behaves the same on any instance.
     */
    public void assign(RoomBackgroundInfo to, RoomBackgroundInfo from) {
        to.id = from.id;
        to.smallImg = from.smallImg;
        to.bigImg = from.bigImg;
        to.roomBgImg = from.roomBgImg;
        to.backgroundType = from.backgroundType;
        to.purchaseType = from.purchaseType;
        to.price = from.price;
        to.expirationTime = from.expirationTime;
        to.expirationSecond = from.expirationSecond;
        to.used = from.used;
    }

    @Override
    public RoomBackgroundInfo clone() {
        RoomBackgroundInfo ret = new RoomBackgroundInfo();
        assign(ret, this);
        return ret;
    }

    public static ArrayList<RoomBackgroundInfo> parse(JSONArray jsonArrayParent) {
        // A null array gives null, not an empty list; an empty array gives an empty list.
        if (jsonArrayParent == null) {
            return null;
        }
        
        int len = jsonArrayParent.length();
        ArrayList<RoomBackgroundInfo> list = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            try {
                // Elements that are not JSON objects throw JSONException and are skipped, so [obj,
                // "x", obj] yields a list of two.
                RoomBackgroundInfo background = parse(jsonArrayParent.getJSONObject(i));
                if (background != null) {
                    list.add(background);
                }
            } catch (JSONException e) {
            }
        }

        return list;
    }

    public static RoomBackgroundInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        
        RoomBackgroundInfo background = new RoomBackgroundInfo();
        background.setId(jsonObject.optString("gid"));
        background.setSmallImg(jsonObject.optString("small"));
        background.setBigImg(jsonObject.optString("big"));
        background.setBackgroundType(jsonObject.optInt("type"));
        background.setPurchaseType(jsonObject.optInt("purchasetype"));
        background.setPrice(jsonObject.optInt("num"));
        // optInt returns 0 for a missing or non-numeric value, so a missing "lasttime" makes isOwn
        // false. The int is widened into the long field.
        background.setExpirationTime(jsonObject.optInt("lasttime"));
        background.setExpirationSecond(jsonObject.optInt("effectiveDuration"));

        // roomBgImg is only set when both resource_info and room_background exist; otherwise it
        // stays null rather than "".
        JSONObject jsonObject_resource_info = jsonObject.optJSONObject("resource_info");
        if (jsonObject_resource_info != null) {
            JSONObject jsonObject_room_background = jsonObject_resource_info.optJSONObject("room_background");
            if (jsonObject_room_background != null) {
                background.setRoomBgImg(jsonObject_room_background.optString("big_img"));
            }
        }
        
        
        // Any "isused" value other than 1, including a missing key, stores 0.
        background.setUsed(jsonObject.optInt("isused") == 1);

        return background;
    }

    /**
     * Returns null for null input. A JSONException stops the remaining puts and is swallowed, so
     * the object can come back partly filled. "isused" is written as 0 or 1.
     */
    public static JSONObject getJSONObject(RoomBackgroundInfo background) {
        if (background == null) {
            return null;
        }

        JSONObject jsonObjectRecharge = new JSONObject();
        try {
            jsonObjectRecharge.put("gid", background.getId());
            jsonObjectRecharge.put("small", background.getSmallImg());
            jsonObjectRecharge.put("big", background.getBigImg());
            jsonObjectRecharge.put("type", background.getBackgroundType());
            jsonObjectRecharge.put("purchasetype", background.getPurchaseType());
            jsonObjectRecharge.put("num", background.getPrice());
            jsonObjectRecharge.put("lasttime", background.getExpirationTime());
            jsonObjectRecharge.put("effectiveDuration", background.getExpirationSecond());
            jsonObjectRecharge.put("isused", background.getUsed() ? 1 : 0);

        } catch (JSONException ex) {
        }

        return jsonObjectRecharge;
    }

    public static String getJSONArray(ArrayList<RoomBackgroundInfo> list) {
        // A null list gives "" rather than "[]", while an empty list gives "[]".
        if (list == null) {
            return "";
        }
        int len = list.size();
        JSONArray jsonArrayParent = new JSONArray();
        for (int i = 0; i < len; i++) {
            RoomBackgroundInfo background = list.get(i);
            // A null element makes getJSONObject return null, which the array holds as a null
            // entry in the output.
            JSONObject jsonObject = getJSONObject(background);
            jsonArrayParent.put(jsonObject);
        }

        return jsonArrayParent.toString();
    }

}
