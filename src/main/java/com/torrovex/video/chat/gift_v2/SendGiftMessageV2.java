/*
 * Describes one gift-send HTTP request. The constructors store the gift, room, scene and source
 * values, add both signatures and attach the callback. The request layer then builds the URL from
 * getBaseUrl and the POST form from getPostTextParam, and parses the reply in onRawResultContent.
 * A reply that parses is wrapped in a SendGiftResult and set as the result object. The nested
 * enums hold numeric codes for gift types, scenes and send statuses; nothing in this class reads
 * them.
 */
package com.torrovex.video.chat.gift_v2;

import android.text.TextUtils;

import com.app.net.TraceIdGenerate;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager.SessionHttpMsg;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SendGiftMessageV2 extends SessionHttpMsg {
    public String resourceId;
    public int sendNum;
    public String giftId;
    public String roomId;
    public int sceneType;
    public int sourceType;
    public String ownerId;

    public static enum GiftType {
        CoinGift(201),
        BagGift(202);

        private final int value;

        GiftType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static enum SendGiftScene {
        Room(1),
        Letter(2),
        Short(3);

        private int value;

        SendGiftScene(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static enum GiftSendStatus {
        SUCCESS(200),
        INSUFFICIENT(40017),
        BAG_GIFT_INSUFFICIENT(40027),
        BLOCKED_YOU(50005),
        BLOCKED_HIM(50006),
        BLOCKED_EACH(50007),
        BAG_GIFT_NOT_ENOUGH(688);

        private final int code;

        GiftSendStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * Unlike the shorter constructor, this one also sets resourceId and the target owner. It calls
     * build() as its last step, once the signatures, callback and report flag are in place.
     */
    public SendGiftMessageV2(String giftId, String roomId, String resourceId, String targetOwerId, int sendNum,
                        int sceneType, int sourceType, ResultCallback callback) {
        super(true);
        this.sendNum = sendNum;
        this.giftId = giftId;
        this.roomId = roomId;
        this.sceneType = sceneType;
        this.sourceType = sourceType;
        this.resourceId = resourceId;
        ownerId = targetOwerId;
        this.addSignature();
        this.addNewSignature();
        this.setCallback(callback);
        this.setSenorsReport(true);
        this.build();
    }

    /**
     * Leaves resourceId and ownerId null, so getPostTextParam leaves both keys out of the form.
     * This constructor never calls build().
     */
    public SendGiftMessageV2(String giftId, String roomId, int sendNum, int sceneType, int sourceType, ResultCallback callback) {
        super(true);
        this.sendNum = sendNum;
        this.giftId = giftId;
        this.roomId = roomId;
        this.sceneType = sceneType;
        this.sourceType = sourceType;
        this.addSignature();
        this.addNewSignature();
        this.setCallback(callback);
        this.setSenorsReport(true);
    }

    public static class SendGiftResult {
        /**
         * Starts at 2 and is overwritten with the reply's code once data parses; optInt gives 0
         * when the key is missing.
         */
        public int code = 2;
        public long remainValue;

        public SendGiftResult() {
        }
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/gift_jade/v1/gift/send");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters; every value goes in the POST form.
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> map = new HashMap<>();
        StringBuilder builder = CommonHelper.putMapNewBuilder(map, "rid", this.roomId);
        builder = CommonHelper.appendIntStrMap(builder, this.sceneType, "", map, "scene_type");
        CommonHelper.appendIntStrMap(builder, this.sourceType, "", map, "source_type");
        // Optional keys go into the form only when they are neither null nor "".
        if (!TextUtils.isEmpty(this.resourceId)) {
            map.put("resourceId", this.resourceId);
        }

        if (!TextUtils.isEmpty(this.ownerId)) {
            map.put("owner_id", this.ownerId);
        }

        CommonHelper.appendIntStrMap(new StringBuilder(), this.sendNum, "", map, "send_num");

        // Put without a check, so a null giftId becomes a null map value.
        map.put("giftId", this.giftId);
        // trace id: account, request id, time and sequence number joined by "_"
        TraceIdGenerate.Request request = TraceIdGenerate.Request.SendGift;
        // Example: for user 42, request id 7, time 1000 and counter 5, the raw id is 42_7_1000_5,
        // which is then URL-encoded. The counter advances once per call, so two requests in the
        // same millisecond still differ in the last part.
        map.put("traceid", CommonUtils.urlEncode(CommonHelper.concat2(UserAccountManager.instance.getUserId(), "_")
                .append(request.getId()).append("_")
                .append(System.currentTimeMillis()).append("_")
                .append(TraceIdGenerate.traceIdCounter.getAndIncrement()).toString()));
        return map;
    }

    @Override
    public int onRawResultContent(String content) {
        // Null or empty content returns 2 without setting any result object.
        if (TextUtils.isEmpty(content)) {
            return 2;
        } else {
            SendGiftResult res = null;

            try {
                // Only the data object is used. If it is missing, or the JSON is invalid and the
                // exception is caught below, res stays null and the method returns 2.
                JSONObject data = (new JSONObject(content)).optJSONObject("data");
                if (data != null) {
                    res = new SendGiftResult();
                    // The result keeps only code and remainValue, and a key that is missing reads
                    // as 0.
                    res.code = data.optInt("code");
                    data.optInt("scene_type");
                    data.optInt("source_type");
                    res.remainValue = data.optLong("remainValue");
                    data.optInt("send_num");
                    data.optString("orderID");
                    data.optInt("comboCount");
                    data.optInt("minExpr");
                    data.optInt("msgValue");
                    data.optInt("price", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (res != null) {
                // 1 is returned only after the parsed result has been attached as the result
                // object.
                this.setResultObject(res);
                return 1;
            } else {
                return 2;
            }
        }
    }
}
