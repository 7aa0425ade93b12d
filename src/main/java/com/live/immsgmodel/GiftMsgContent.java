/*
 * Gift message parsed from a JSON string, which is the single-String form getTargetObject passes
 * to registered constructors. The top level gives roomId, totalIncome and senderGetMsg, a "gift"
 * object, an "sUser" sender object with nested level and noble badge data, and an "rUser" array of
 * recipients. Each nested part goes to its own helper, which returns early when that part is
 * absent, so the affected fields keep their defaults. Priority and the send and show probabilities
 * come from AbsBaseMsgContent. giftRect never comes from JSON and is set only by callers.
 */
package com.live.immsgmodel;

import android.annotation.SuppressLint;
import android.graphics.Rect;

import com.app.audio.bean.SimpleUserInfo;

import im.annotations.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No Parcelable.CREATOR is declared in this class. The annotation silences the lint check that
 * asks for one.
 */
@SuppressLint("ParcelCreator")
@ModuleInfo("live:giftmsgcontent")
public class GiftMsgContent extends AbsBaseMsgContent {
    private static final String TAG = "GiftMsgContent";

    public GiftMsgContent() {

    }

    private String giftId;
    private String giftName;
    private String giftResUrl;
    private String giftPanelImage;
    private String giftSmallImage;
    private int giftCountPerPerson;
    private int animationType;
    private String incomePerPerson;
    private String roomId;
    private long totalIncome;
    private String sUserId;
    private String sUserName;
    private String sUserImage;
    private int userLevel;
    private String levelPic;
    private int nobelLevel;
    private String nobelEgMedal; //英文徽章地址
    private String nobelArMedal; //阿文徽章地址
    private int senderGetMsg;

    private int lockType;

    private int giftType;

    /**
     * The field is final and never replaced. setrUserList and parseRUser change only its contents.
     */
    private final List<SimpleUserInfo> rUserList = new ArrayList<>();

    /**
     * Stays null until setGiftRect is called, since no parsing path fills it.
     */
    private Rect giftRect;

    public int getAnimationType() {
        return animationType;
    }

    public int getGiftCountPerPerson() {
        return giftCountPerPerson;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPanelImage() {
        return giftPanelImage;
    }

    public String getGiftResUrl() {
        return giftResUrl;
    }

    public String getGiftSmallImage() {
        return giftSmallImage;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getIncomePerPerson() {
        return incomePerPerson;
    }

    public String getLevelPic() {
        return levelPic;
    }

    public int getLockType() {
        return lockType;
    }

    public String getNobelArMedal() {
        return nobelArMedal;
    }

    public String getNobelEgMedal() {
        return nobelEgMedal;
    }

    public int getNobelLevel() {
        return nobelLevel;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getSenderGetMsg() {
        return senderGetMsg;
    }

    public long getTotalIncome() {
        return totalIncome;
    }

    public int getUserLevel() {
        return userLevel;
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it change this message.
     */
    public List<SimpleUserInfo> getrUserList() {
        return rUserList;
    }

    public String getsUserId() {
        return sUserId;
    }

    public String getsUserImage() {
        return sUserImage;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setGiftCountPerPerson(int giftCountPerPerson) {
        this.giftCountPerPerson = giftCountPerPerson;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPanelImage(String giftPanelImage) {
        this.giftPanelImage = giftPanelImage;
    }

    public void setGiftResUrl(String giftResUrl) {
        this.giftResUrl = giftResUrl;
    }

    public void setGiftSmallImage(String giftSmallImage) {
        this.giftSmallImage = giftSmallImage;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIncomePerPerson(String incomePerPerson) {
        this.incomePerPerson = incomePerPerson;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setNobelArMedal(String nobelArMedal) {
        this.nobelArMedal = nobelArMedal;
    }

    public void setNobelEgMedal(String nobelEgMedal) {
        this.nobelEgMedal = nobelEgMedal;
    }

    public void setNobelLevel(int nobelLevel) {
        this.nobelLevel = nobelLevel;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSenderGetMsg(int senderGetMsg) {
        this.senderGetMsg = senderGetMsg;
    }

    public void setTotalIncome(long totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setrUserList(List<SimpleUserInfo> rUserList) {
        // The copy is taken before clear(), so setrUserList(getrUserList()) with three entries
        // still ends with three instead of an empty list. A null argument throws
        // NullPointerException from the ArrayList constructor.
        List<SimpleUserInfo> copy = new ArrayList<>(rUserList);
        this.rUserList.clear();
        this.rUserList.addAll(copy);
    }

    public void setsUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public void setsUserImage(String sUserImage) {
        this.sUserImage = sUserImage;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public GiftMsgContent(String data) {
        try {
            // Only this constructor call can throw JSONException, because every later read uses
            // opt*. Malformed text is swallowed and leaves every field at null or 0 with an empty
            // recipient list.
            JSONObject jsonObj = new JSONObject(data);

            setRoomId(jsonObj.optString("roomId"));
            setTotalIncome(jsonObj.optLong("totalIncome"));
            // A missing or non-object "gift" yields null, and parseGift then leaves all gift
            // fields unset.
            JSONObject giftInfo = jsonObj.optJSONObject("gift");
            parseGift(giftInfo);

            JSONObject sUserInfo = jsonObj.optJSONObject("sUser");
            parseSUser(sUserInfo);

            JSONArray rUserInfos = jsonObj.optJSONArray("rUser");
            // Recipients are appended to rUserList, which is still empty at this point in a newly
            // built object.
            parseRUser(rUserInfos);

            setSenderGetMsg(jsonObj.optInt("senderGetMsg"));

        } catch (JSONException e) {
        }
    }

    /**
     * Fills the sender fields. Absent string keys become empty strings through optString.
     */
    private void parseSUser(JSONObject sUserInfo) {
        if (sUserInfo == null)
            return;
        setsUserId(sUserInfo.optString("userId"));
        setsUserName(sUserInfo.optString("userName"));
        setsUserImage(sUserInfo.optString("userImage"));
        JSONObject jsonLevel = sUserInfo.optJSONObject("userLevel");
        if (jsonLevel != null) {
            // Inside userLevel a missing "level" gives 1. If userLevel itself is absent, userLevel
            // stays 0 and levelPic stays null.
            setUserLevel(jsonLevel.optInt("level", 1));
            setLevelPic(jsonLevel.optString("namePlate"));
        }

        JSONObject nobelInfo = sUserInfo.optJSONObject("userNoble");
        if (nobelInfo != null) {
            // A missing noble "level" gives 0. Without a badge object both medal fields stay null,
            // and a badge that lacks one key gives an empty string for that medal.
            setNobelLevel(nobelInfo.optInt("level", 0));
            JSONObject badgeObj = nobelInfo.optJSONObject("badge");
            if (badgeObj != null) {
                setNobelEgMedal(badgeObj.optString("A_US"));
                setNobelArMedal(badgeObj.optString("A_AR"));
            }
        }
    }

    /**
     * Each array element becomes a SimpleUserInfo built from userId, userName, userImage and
     * userGold, and is appended in array order.
     */
    private void parseRUser(JSONArray rUserInfos) {
        if (rUserInfos == null)
            return;
        final int len = rUserInfos.length();
        for (int i = 0; i < len; i++) {
            JSONObject info = rUserInfos.optJSONObject(i);
            String userId = info.optString("userId");
            String userName = info.optString("userName");
            String userImage = info.optString("userImage");
            long userGold = info.optLong("userGold");
            SimpleUserInfo userInfo = SimpleUserInfo.newBuilder()
                    .withUid(userId)
                    .withUserName(userName)
                    .withHeadImgUrl(userImage)
                    .withGold(userGold).build();
            rUserList.add(userInfo);
        }
    }

    /**
     * Absent string keys become empty strings and absent int keys become 0. incomePerPerson is
     * kept as text, not converted to a number.
     */
    private void parseGift(JSONObject gift) {
        if (gift == null)
            return;

        setGiftId(gift.optString("giftId"));
        setGiftName(gift.optString("giftName"));
        setGiftResUrl(gift.optString("giftResUrl"));
        setGiftPanelImage(gift.optString("giftPanelImage"));
        setGiftSmallImage(gift.optString("giftSmallImage"));
        setGiftCountPerPerson(gift.optInt("giftCountPerPerson"));
        setAnimationType(gift.optInt("animationType"));
        setIncomePerPerson(gift.optString("incomePerPerson"));
        setGiftType(gift.optInt("giftType"));
    }

    public Rect getGiftRect() {
        return giftRect;
    }

    public void setGiftRect(Rect giftRect) {
        this.giftRect = giftRect;
    }
}
