/*
 * Holds the data of one voice room and moves it between server JSON, Android parcels and copies.
 * parse reads a JSON object field by field, then hands the nested "ext" object to parseExtra,
 * which fills ext, isPwd and howMany from the decrypted result; toJson writes much of the same
 * data back. copyFrom is the shared copy routine behind clone and RoomUserInfo, rebuilding tagInfo
 * and the background object rather than sharing them. The nested enums turn integer codes for room
 * type, mic sort order and mic mode into constants, each falling back to a fixed constant for
 * unknown codes.
 */
package com.app.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.livecommon.R;
import com.ralviria.recordlib.service.util.LogHelper;

import app.common.helper.AppUtils;
import app.context.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoomInfo implements Parcelable, Cloneable {


    public String roomId;
    public String roomShortId;
    public String title;
    public String coverUrl;
    public int memberNumber;
    public long roomIncome;

    public String shareUrl;
    public int vTypes;
    public int micNumber;
    public int watchNumber;

    public String descriptions;
    public int isFollow;
    public String school;
    public int roleInRoom;
    public TagInfo tagInfo;
    public long accessTime;
    public BackgroundThumbnailInfo backgroundThumbnailInfo;
    /**
     * Holds the decrypted extra object as a JSON string, set by parseExtra, not the raw ext value
     * sent by the server.
     */
    public String ext;
    /**
     * parse keeps this at 1 or 0, and isAdminToHost treats only 1 as true.
     */
    public int adminToHost;
    /**
     * 是否是密码房
     */
    public int isPwd;
    public int isOfficial;
    //角标图标
    public String cornerIcon;
    public int adminMaxNumber;
    /**
     * 麦位模式 0 自由模式 1申请模式
     */
    public int micMode;
    /**
     * Read from the decrypted extra data's how_many key, defaulting to 0 when the key is absent.
     */
    public int howMany;


    /**
     * Overwrites dest in place, so anyone holding a reference to dest sees the new values. tagInfo
     * is cloned and the background is rebuilt from its two image fields, so dest never shares
     * those nested objects with src. Neither argument may be null.
     */
    public static void copyFrom(RoomInfo dest, RoomInfo src) {
        dest.roomId = src.roomId;
        dest.roomShortId = src.roomShortId;
        dest.title = src.title;
        dest.coverUrl = src.coverUrl;
        dest.watchNumber = src.watchNumber;
        dest.memberNumber = src.memberNumber;
        dest.micNumber = src.micNumber;

        dest.descriptions = src.descriptions;
        dest.isFollow = src.isFollow;
        dest.roleInRoom = src.roleInRoom;
        dest.shareUrl = src.shareUrl;
        dest.vTypes = src.vTypes;
        dest.roomIncome = src.roomIncome;
        dest.school = src.school;
        dest.tagInfo = src.tagInfo != null ? src.tagInfo.clone() : null;
        dest.adminToHost = src.adminToHost;
        dest.isPwd = src.isPwd;
        dest.howMany = src.howMany;
        // Cleared first, so a null background in src also clears any background dest already had.
        dest.backgroundThumbnailInfo = null;

        BackgroundThumbnailInfo bg = src.backgroundThumbnailInfo;
        if (bg != null) {
            BackgroundThumbnailInfo bn = new BackgroundThumbnailInfo();
            bn.smallImg = bg.smallImg;
            bn.bigImg = bg.bigImg;
            dest.backgroundThumbnailInfo = bn;
        }
        dest.ext = src.ext;
        dest.isOfficial = src.isOfficial;
        dest.adminMaxNumber = src.adminMaxNumber;
        dest.micMode = src.micMode;
    }

    /**
     * Returns null only for null input. Missing keys give optString's empty string or
     * optInt/optLong's 0. Any exception is swallowed and the partly filled object is returned, so
     * fields after the failing step keep their defaults.
     */
    public static RoomInfo parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        RoomInfo base = null;
        try {
            base = new RoomInfo();
            base.roomId = object.optString("room_id");
            base.roomShortId = object.optString("room_short_id");
            base.title = object.optString("title");
            base.coverUrl = object.optString("cover");
            base.micNumber = object.optInt("mic_number");
            base.watchNumber = object.optInt("watch_num");
            base.memberNumber = object.optInt("member_number");

            base.descriptions = object.optString("descriptions");
            base.isFollow = object.optInt("is_follow");
            base.roleInRoom = object.optInt("role_in_room");

            base.shareUrl = object.optString("share_url");
            base.vTypes = object.optInt("v_types");
            // Prefers room_income and falls back to roomIncome, the key toJson writes, so a round
            // trip keeps the value; e.g. {"roomIncome":500} gives 500, and with neither key
            // present the result is 0.
            base.roomIncome = object.optLong("room_income", object.optLong("roomIncome"));
            base.school = object.optString("school");
            base.tagInfo = TagInfo.parse(object.optJSONObject("tag"));
            base.adminToHost = object.optInt("admin_to_host");
            // Normalizes to 0 or 1: a server value of 2 or -1 becomes 0.
            base.adminToHost = base.adminToHost == 1 ? 1 : 0;
            base.accessTime = object.optLong("access_time");
            base.backgroundThumbnailInfo = BackgroundThumbnailInfo.parse(
                    object.optJSONObject("background"));


            // Is null when ext is missing or is not an object, and parseExtra then receives that
            // null.
            JSONObject ext = object.optJSONObject("ext");
            base.isOfficial = object.optInt("is_official");
            base.cornerIcon = object.optString("corner_icon");
            base.adminMaxNumber = object.optInt("admin_max_number");
            base.micMode = object.optInt("mic_mode");
            parseExtra(ext, base);
        } catch (Exception e) {

        }
        return base;
    }

    /**
     * Fills ext, isPwd and howMany from the result of AppUtils.decryptUserInfo. When that result is
     * null, all three fields keep their current values.
     */
    public static void parseExtra(JSONObject extra, RoomInfo base) {
        //先解析数据
        JSONObject result = AppUtils.decryptUserInfo(extra);
        LogHelper.d("RoomInfo", " extra = " + extra + " result = " + result);
        if (null != result) {
            base.ext = result.toString();
            // Only an is_pwd of exactly 1 marks a password room; absence, 0 or any other value
            // such as 2 stores 0.
            base.isPwd = result.optInt("is_pwd", 0) == 1 ? 1 : 0;
            base.howMany = result.optInt("how_many");
        }
    }


    /**
     * Serializes the room with mostly the keys parse reads; roomIncome is the exception, and parse
     * reaches it only through its fallback. A JSONException stops further puts but is swallowed,
     * so the caller gets the keys written so far. With Android's org.json, putting a null value
     * removes the key, so null strings leave their keys out.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("room_id", roomId);
            object.put("room_short_id", roomShortId);
            object.put("title", title);
            object.put("cover", coverUrl);
            object.put("mic_number", micNumber);
            object.put("watch_num", watchNumber);
            object.put("member_number", memberNumber);

            object.put("descriptions", descriptions);
            object.put("is_follow", isFollow);
            object.put("share_url", shareUrl);
            object.put("v_types", vTypes);
            object.put("roomIncome", roomIncome);
            object.put("school", school);
            object.put("tag", TagInfo.getJSONObject(tagInfo));
            object.put("admin_to_host", adminToHost);

            // Stays null when there is no background, which leaves the background key out of the
            // result.
            JSONObject background = null;
            if (backgroundThumbnailInfo != null) {
                background = new JSONObject();
                try {
                    background.put("small_img", backgroundThumbnailInfo.smallImg);
                    background.put("big_img", backgroundThumbnailInfo.bigImg);
                } catch (JSONException ignored) {

                }
            }
            object.put("background", background);
            object.put("ext", ext);
            object.put("is_official", isOfficial);
            object.put("corner_icon", cornerIcon);
            object.put("admin_max_number", adminMaxNumber);
            object.put("mic_mode", micMode);
        } catch (JSONException ignored) {

        }
        return object;
    }


    /**
     * Copies through copyFrom onto a fresh instance instead of Object.clone, so the nested tag and
     * background objects are copied, not shared, and CloneNotSupportedException is never thrown
     * here.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        RoomInfo info = new RoomInfo();
        RoomInfo.copyFrom(info, this);
        return info;
    }


    /**
     * Maps a server room type code to a constant with a maximum mic sort number; e.g. code 13 is
     * Auth_1_4 with 5. The setters change the single shared constant for every user of it.
     */
    public enum RoomType {
        Common(0, 5),
        Common_10(101, 10),
        Auth_0_10(11, 10),
        Auth_1_0(12, 1),
        Auth_1_4(13, 5),
        Auth_1_8(14, 9),
        Others(-1, -1);

        private int maxMicSortMun;
        private int type;

        RoomType(int type, int maxMicSortMun) {
            this.type = type;
            this.maxMicSortMun = maxMicSortMun;
        }


        public int getMaxMicSortMun() {
            return maxMicSortMun;
        }

        public void setMaxMicSortMun(int maxMicSortMun) {
            this.maxMicSortMun = maxMicSortMun;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Scans all constants in order. An unknown code returns Others after writing that code
         * into its type, so getRoomType(99).getType() is 99. Because Others is one shared
         * instance, its type reflects the latest unmatched lookup, and later scans compare against
         * that value.
         */
        public static RoomType getRoomType(int target) {
            for (RoomType t : RoomType.values()) {
                if (t.type == target) {
                    return t;
                }
            }
            Others.setType(target);
            return Others;
        }

        /**
         * True for the four Auth_ constants only; Common, Common_10 and Others give false.
         */
        public static boolean isAuth(RoomType type) {
            return Auth_0_10.equals(type) ||
                    Auth_1_0.equals(type) ||
                    Auth_1_4.equals(type) ||
                    Auth_1_8.equals(type);
        }

        /**
         * Like isAuth but without Auth_0_10, so code 11 is authenticated yet has no host seat.
         */
        public static boolean isExistHostSeat(RoomType type) {
            return Auth_1_0.equals(type) ||
                    Auth_1_4.equals(type) ||
                    Auth_1_8.equals(type);
        }

        /**
         * Unknown codes resolve to Others and so return false, though the lookup also rewrites the
         * type stored in Others.
         */
        public static boolean isAuth(int value) {
            return isAuth(getRoomType(value));
        }

        /**
         * Only the two Common constants count as supported; every Auth_ type and Others give
         * false.
         */
        public static boolean isSupportRoomType(RoomType type) {
            return Common.equals(type) || Common_10.equals(type);
        }
    }

    /**
     * Falls back to the localized hint text from resources when descriptions is null or empty.
     */
    public String getDescription() {
        if (TextUtils.isEmpty(descriptions)) {
            return AppContext.application.getString(R.string.voice_room_des_hint);
        }
        return descriptions;
    }

    public boolean isPasswordRoom() {
        return isPwd == 1;
    }

    public enum RoomMicSort {
        /**
         * 房间麦序排序
         */
        Default(0), Auth(1);

        private final int value;

        RoomMicSort(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to Default; e.g. 7 gives Default.
         */
        public static RoomMicSort getMicSort(int target) {
            for (RoomMicSort t : RoomMicSort.values()) {
                if (t.value == target) {
                    return t;
                }
            }
            return Default;
        }
    }

    public enum MicMode {
        Free(0), Apply(1);
        private final int value;

        MicMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to Free, the same constant that micMode's default of 0 maps to.
         */
        public static MicMode getMicMode(int target) {
            for (MicMode t : MicMode.values()) {
                if (t.value == target) {
                    return t;
                }
            }
            return Free;
        }
    }


    /**
     * Returns the value of the opposite mode, not the current one: micMode 0 (Free) gives 1, while
     * 1 or any unknown value such as 5 gives 0.
     */
    public int getMicModeValue() {
        return micMode == MicMode.Free.getValue() ? MicMode.Apply.getValue() : MicMode.Free.getValue();
    }


    @Override
    public String toString() {
        return "RoomInfo{" +
                "roomId='" + roomId + '\'' +
                ", roomShortId='" + roomShortId + '\'' +
                ", roomTitle='" + title + '\'' +
                ", roomCover='" + coverUrl + '\'' +
                ", watchNumber=" + watchNumber +
                ", memberNumber=" + memberNumber +
                ", vCallNumber=" + micNumber +
                ", roomDescription='" + descriptions + '\'' +
                ", roomFollowStatus=" + isFollow + ", vType=" + vTypes + ", roomIncome=" + roomIncome + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in RoomInfo(Parcel) exactly, so a new field goes
     * at the same position in both. tagInfo goes through Java serialization, while the background
     * uses its own Parcelable form.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.roomShortId);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.watchNumber);
        dest.writeInt(this.memberNumber);
        dest.writeInt(this.micNumber);
        dest.writeString(this.descriptions);
        dest.writeInt(this.isFollow);
        dest.writeInt(this.roleInRoom);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.vTypes);
        dest.writeLong(this.roomIncome);
        dest.writeString(this.school);
        dest.writeSerializable(this.tagInfo);
        dest.writeInt(this.adminToHost);
        dest.writeInt(this.isPwd);
        dest.writeInt(this.howMany);
        dest.writeParcelable(this.backgroundThumbnailInfo, flags);
        dest.writeString(this.ext);
        dest.writeInt(this.isOfficial);
        dest.writeInt(this.micMode);
        dest.writeString(this.cornerIcon);
        dest.writeInt(this.adminMaxNumber);
    }

    public RoomInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, and any mismatch shifts every later
     * value. The background is read with its own class's loader so that its Parcelable type can be
     * found.
     */
    public RoomInfo(Parcel in) {
        this.roomId = in.readString();
        this.roomShortId = in.readString();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.watchNumber = in.readInt();
        this.memberNumber = in.readInt();
        this.micNumber = in.readInt();

        this.descriptions = in.readString();
        this.isFollow = in.readInt();
        this.roleInRoom = in.readInt();
        this.shareUrl = in.readString();
        this.vTypes = in.readInt();
        this.roomIncome = in.readLong();
        this.school = in.readString();
        this.tagInfo = (TagInfo) in.readSerializable();
        this.adminToHost = in.readInt();
        this.isPwd = in.readInt();
        this.howMany = in.readInt();
        this.backgroundThumbnailInfo = in.readParcelable(
                BackgroundThumbnailInfo.class.getClassLoader());
        this.ext = in.readString();
        this.isOfficial = in.readInt();
        this.micMode = in.readInt();
        this.cornerIcon = in.readString();
        this.adminMaxNumber = in.readInt();
    }

    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel source) {
            return new RoomInfo(source);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    /**
     * Only micMode 0 counts as free; any other value, not only 1, is treated as not free.
     */
    public boolean isFreeMic() {
        return micMode == RoomInfo.MicMode.Free.getValue();
    }

    public boolean isAdminToHost() {
        return adminToHost == 1;
    }
    public boolean isOfficial() {
        return isOfficial == 1;
    }
}
