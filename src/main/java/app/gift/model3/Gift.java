/*
 * Gift record that parseFromJson fills in place from a JSON object, also storing an MD5 digest of
 * the whole JSON text in contentHash. Equality and hashing rest on that digest alone, so gifts
 * parsed from identical JSON are equal whatever their local state. The SelectableItem methods keep
 * selection state in local fields: setCurrentTarget stores the chosen GiftCount grade that
 * getIndex reads back, and setStatus and getStatus share localClickCount.
 */
package app.gift.model3;

import android.graphics.Rect;
import android.text.TextUtils;

import player.selection.SelectionObservable.SelectableItem;
import app.toast.Md5Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gift implements SelectableItem {
    public String giftId;
    public String name;
    public int gold;
    public String imageUrl;
    public int animationType;
    public int lockType;
    public String giftImage;
    public String resourceUrl;
    public double expAdd;
    public int clickStyle;
    /**
     * Null until parseFromJson meets a send_num array; each entry wraps one count from that array.
     */
    public List<GiftCount> sendGradeList;
    public boolean selectedLocalStatus;
    public int localClickCount;
    public GiftCount localGiftGrade;
    public boolean guideShown = false;
    public String giftLabelUrl;

    // 发送中
    public boolean sending = false;
    public String contentHash;
    public Rect bounds;

    /**
     * Missing keys fall back to the org.json opt defaults, 0 for numbers. A JSONException from a
     * send_num element that is not an object is swallowed, which leaves the grade list filled only
     * up to that element and leaves contentHash unset by this call.
     */
    public static void parseFromJson(JSONObject jsonObject, Gift gift) {
        try {
            gift.giftId = jsonObject.optString("gift_id");
            gift.name = jsonObject.optString("name");
            gift.gold = jsonObject.optInt("gold");
            gift.imageUrl = jsonObject.optString("img");
            gift.animationType = jsonObject.optInt("animation_type");
            gift.lockType = jsonObject.optInt("lock_type");
            gift.giftImage = jsonObject.optString("gift_img");
            gift.resourceUrl = jsonObject.optString("resource_url");
            gift.clickStyle = jsonObject.optInt("clickStyle");
            gift.giftLabelUrl = jsonObject.optString("gift_label_url");
            // For "send_num": [{"count":1},{"count":10}] the list becomes counts 1 and 10; if the
            // key is absent or not an array, sendGradeList keeps whatever value it had before.
            if (jsonObject.has("send_num")) {
                JSONArray values = jsonObject.optJSONArray("send_num");
                if (values != null) {
                    gift.sendGradeList = new ArrayList<>();
                    for (int i = 0; i < values.length(); i++) {
                        JSONObject nestedObject = values.getJSONObject(i);
                        gift.sendGradeList.add(new GiftCount(nestedObject.optInt("count")));
                    }
                }
            }
            // The digest covers every key in the object, including ones not read above, so a
            // change in any key changes the hash and with it equality.
            gift.contentHash = Md5Util.md5(jsonObject.toString());
        } catch (JSONException ignored) {
        }
    }

    @Override
    public String getKey() {
        return this.giftId;
    }

    @Override
    public void setCurrentTarget(GiftCount gradient) {
        this.localGiftGrade = gradient;
    }

    @Override
    public void setStatus(int status) {
        this.localClickCount = status;
    }

    @Override
    public int getStatus() {
        return this.localClickCount;
    }

    @Override
    public boolean isSelected() {
        return sending;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Gift) {
            // TextUtils.equals treats two null hashes as equal, so two gifts that were never
            // parsed compare equal.
            return TextUtils.equals(this.contentHash, ((Gift) o).contentHash);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null hash maps to 0, like every other gift with no hash.
        return contentHash != null ? contentHash.hashCode() : 0;
    }

    @Override
    public void setSelected(boolean on) {
        this.selectedLocalStatus = on;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getIndex() {
        // Reports the selected grade's count, for example 10 after setCurrentTarget(new
        // GiftCount(10)), and 0 while no grade is set.
        GiftCount grade = this.localGiftGrade;
        if (grade != null) {
            return grade.count;
        }
        return 0;
    }

    public String getGoldText() {
        return String.valueOf(gold);
    }

    @Override
    public String toString() {
        return "Gift{" +
                "id='" + giftId + '\'' +
                ", name='" + name + '\'' +
                ", gold=" + gold +
                ", img='" + imageUrl + '\'' +
                ", animationType=" + animationType +
                ", lockType=" + lockType +
                ", giftImage='" + giftImage + '\'' +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", expAdd=" + expAdd +
                ", clickStyle=" + clickStyle +
                ", timeStamp='" + null + '\'' +
                ", sendGradeList=" + sendGradeList +
                ", selectedLocalStatus=" + selectedLocalStatus +
                ", localClickCount=" + localClickCount +
                ", localGiftGrade=" + localGiftGrade +
                ", guideShike=" + guideShown +
                ", isSending=" + sending +
                '}';
    }
}
