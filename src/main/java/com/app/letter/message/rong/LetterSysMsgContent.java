/*
 * Holds a letter message (sender id, time, type, content, extras, version numbers and a few flags)
 * for the Rong IM library and converts it to and from three forms. The forms are a UTF-8 JSON body
 * (the byte[] constructor reads it and encode writes it), a JSON string from getJsonString, and an
 * Android Parcel (writeToParcel writes it and CREATOR rebuilds through the Parcel constructor).
 * The field sets differ between forms: status travels only through the Parcel, apps is read from
 * the JSON key application but written back only to the Parcel, and encode leaves out show_window.
 * shouldShowDialog compares apps against the running app's package name.
 */
package com.app.letter.message.rong;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralviria.recordlib.service.util.LogHelper;
import com.live.immsgmodel.BaseContent;

import app.feedback.ping.DeviceUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:lettersysmsgcontent", flag = 3)
public class LetterSysMsgContent extends BaseContent {
    public static final int TYPE_SYSTEM_GRADE_UPDATE = 3;//用户升级
    public static final int TYPE_SYSTEM_RECT_IMAGE_AND_TEXT = 6;//矩形图片和文
    public static final int TYPE_SYSTEM_ROUND_IMAGE_AND_TEXT = 7;//圆形图片和文
    public static final int TYPE_SHOPME_DELETE = 8;
    public static final int TYPE_SHORT_GIFT_TOP3 = 9;
    public static final int TYPE_GUILD_NOTIFICATION = 12;
    public static final int TYPE_IMA_FULL_TEXT = 13;

    public static final int TYPE_SHOP = 50;//商城相关通知

    //系统账号id
    public static final String ACCOUNT_SYSTEM_ID = "1";
    public static final String ACCOUNT_LIVEME_ID = "100010001";
    public static final String ACCOUNT_SHOPME_ID = "100010002";
    public static final String ACCOUNT_EVENTME_ID = "100010003";
    public static final String ACCOUNT_AGENCY_ID = "100010004";
    /**
     * Fixed-size list of the five account ids above: set works, but add or remove throws
     * UnsupportedOperationException, and contains is a linear scan.
     */
    public static final List<String> SYSTEM_IDS = Arrays.asList(ACCOUNT_SYSTEM_ID,
            ACCOUNT_SHOPME_ID,ACCOUNT_LIVEME_ID,ACCOUNT_EVENTME_ID,ACCOUNT_AGENCY_ID);

    public String sid;//消息发送账号id
    public String time;

    public int type;
    public String content;
    public String extra;
    public int offon;
    public String extra1;
    public String show_window;
    /**
     * Empty by default and after a decode without an application key; shouldShowDialog treats
     * empty as matching every app.
     */
    public String apps = "";//以逗号分隔的app列表

    public long expire;//过期时间
    public String cmsid;

    /**
     * Starts at 2 and changes only through the Parcel constructor or direct assignment; neither
     * JSON form reads or writes it.
     */
    public int status = 2;

    public int subType;

    /**
     * Both version fields default to 1 when a decoded JSON body lacks them, but stay 0 after the
     * no-argument constructor.
     */
    public int version;//大版本号
    public int miniversion;//小版本号

    public LetterSysMsgContent() {
    }

    /**
     * Fills only the listed fields; show_window and cmsid stay null, apps stays empty, expire and
     * subType stay 0 and status stays 2.
     */
    public LetterSysMsgContent(String sid, int offon, String time, int type, String content, String extra, String extra1,int version,int miniversion) {
        this.sid = sid;
        this.offon = offon;
        this.time = time;
        this.type = type;
        this.content = content;
        this.extra = extra;
        this.extra1 = extra1;
        this.version = version;
        this.miniversion = miniversion;
    }

    /**
     * Missing keys fall back to the opt defaults: empty strings, 0 for ints and longs, and 1 for
     * version and miniversion. Only the JSONObject constructor can throw here; if the text is not
     * a JSON object, the exception is swallowed and every field keeps its declared default.
     */
    public LetterSysMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            sid = jsonObject.optString("sid");
            time = jsonObject.optString("time");
            type = jsonObject.optInt("type");
            content = jsonObject.optString("content");
            extra = jsonObject.optString("extra");
            offon = jsonObject.optInt("offon");
            extra1 = jsonObject.optString("extra1","");
            show_window = jsonObject.optString("show_window","");
            // The JSON key is application, not apps; neither encode nor getJsonString writes this
            // key back.
            apps = jsonObject.optString("application","");
            version = jsonObject.optInt("version",1);
            miniversion = jsonObject.optInt("miniversion",1);
            // Passes the parsed object to the base-class getCUUIDFromJson; encode and
            // getJsonString write _cuuid_ back under the same key.
            getCUUIDFromJson(jsonObject);
            expire = jsonObject.optLong("expire",0);
            cmsid = jsonObject.optString("cmsid","");
            subType = jsonObject.optInt("sub_type",0);

        } catch (JSONException je) {
            je.getMessage();
        }

    }

    /**
     * Builds the body the byte[] constructor reads, minus show_window and application, so decoding
     * these bytes leaves show_window and apps empty. JSONObject.put removes a key whose value is
     * null, so a null string field is omitted and reads back as an empty string.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sid", sid);

            jsonObject.put("time", time);
            jsonObject.put("type", type);
            jsonObject.put("content", content);
            jsonObject.put("extra", extra);
            jsonObject.put("offon", offon);
            jsonObject.put("extra1", extra1);
            jsonObject.put("version", version);
            jsonObject.put("miniversion", miniversion);
            jsonObject.put("_cuuid_",""+_cuuid_);
            jsonObject.put("expire",expire);
            jsonObject.put("cmsid",cmsid);
            jsonObject.put("sub_type", subType);
        } catch (JSONException je) {
            je.getMessage();
        }
        byte[] data = null;
        try {
            data = jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Both probability hooks return 1 for every flags value.
     */
    @Override
    public double probabilityOfShow(int flags) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int flags) {
        return 1;
    }

    /**
     * Writes the same keys as encode plus show_window. Returns an empty string if any put throws,
     * because jsonStr is assigned only after the last put.
     */
    public String getJsonString() {
        String jsonStr = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sid", sid);
            jsonObject.put("time", time);
            jsonObject.put("type", type);
            jsonObject.put("content", content);
            jsonObject.put("extra", extra);
            jsonObject.put("offon", offon);
            jsonObject.put("extra1", extra1);
            jsonObject.put("version", version);
            jsonObject.put("miniversion", miniversion);
            jsonObject.put("show_window" , show_window);
            jsonObject.put("_cuuid_",""+_cuuid_);
            jsonObject.put("expire",expire);
            jsonObject.put("cmsid",cmsid);
            jsonObject.put("sub_type",subType);

            jsonStr = jsonObject.toString();

        } catch (JSONException je) {
            LogHelper.d(TAG,"getJsonString JSONException = "+je);
        }

        return jsonStr;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a value here needs the same change there, or every later
     * field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sid);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, offon);
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, extra1);
        ParcelUtils.writeToParcel(dest, version);
        ParcelUtils.writeToParcel(dest, miniversion);
        ParcelUtils.writeToParcel(dest, show_window);
        ParcelUtils.writeToParcel(dest, _cuuid_);
        ParcelUtils.writeToParcel(dest, expire);
        ParcelUtils.writeToParcel(dest, cmsid);
        ParcelUtils.writeToParcel(dest, subType);
        ParcelUtils.writeToParcel(dest, apps);

    }

    /**
     * Android uses this to rebuild instances, through the Parcel constructor below.
     */
    public static final Creator<LetterSysMsgContent> CREATOR = new Creator() {

        public LetterSysMsgContent createFromParcel(Parcel source) {
            return new LetterSysMsgContent(source);
        }

        public LetterSysMsgContent[] newArray(int size) {
            return new LetterSysMsgContent[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; status is restored only here.
     */
    public LetterSysMsgContent(Parcel in) {
        sid = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readIntFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        offon = ParcelUtils.readIntFromParcel(in);
        status = ParcelUtils.readIntFromParcel(in);
        extra1 = ParcelUtils.readFromParcel(in);
        version = ParcelUtils.readIntFromParcel(in);
        miniversion = ParcelUtils.readIntFromParcel(in);
        show_window = ParcelUtils.readFromParcel(in);
        _cuuid_ = ParcelUtils.readFromParcel(in);
        expire = ParcelUtils.readLongFromParcel(in);
        cmsid = ParcelUtils.readFromParcel(in);
        subType = ParcelUtils.readIntFromParcel(in);
        apps = ParcelUtils.readFromParcel(in);

    }

    private static final String TAG = "LetterSysMsgContent";

    /**
     * The codes are not ordinals: the Shop values use 1 to 3 and the forbid values use 101 and
     * 102, so ordinal() does not give the code.
     */
    public enum SubType {
        RoomForbid(101),
        AccountForbid(102),
        Shop_Success(1),
        Shop_Expired_Tip(2),
        Shop_Expired(3);
        private final int code;

        SubType(int value) {
            this.code = value;
        }

        public int getCode() {
            return code;
        }

        /**
         * Ignores its receiver: called on any constant, it returns true exactly when value is 102.
         */
        public boolean isAccountForbid(int value) {
            return (value == AccountForbid.code);
        }

    }

    /**
     * Returns true when apps is empty or one of its comma-separated entries equals
     * DeviceUtils.getAppPackageName() exactly, and false otherwise. Entries are not trimmed, so a
     * space after a comma prevents a match. Example: apps "a,b" with package b gives true, while
     * apps "a" with package b gives false.
     */
    public boolean shouldShowDialog() {
        if (TextUtils.isEmpty(apps)) return true;
        String[] hits = apps.split(",");
        if (hits != null && hits.length > 0) {
            for (int i = 0; i < hits.length; i++) {
                if (TextUtils.equals(hits[i], DeviceUtils.getAppPackageName())) return true;
            }
            return false;
        }
        // Reached when split yields no entries; for example, apps "," becomes an empty array,
        // because String.split drops trailing empty strings.
        return true;
    }

    public static final int COMMON_TYPE_TEXT = 1;
    public static final int COMMON_TYPE_URL = 2;
    public static final int COMMON_TYPE_IMAGE = 5;

    public static final int NOTIFI_OPENED = 1;

}
