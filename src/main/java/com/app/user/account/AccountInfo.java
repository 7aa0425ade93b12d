/*
 * Holds a user's account data on top of BasicUserInfo and converts it between server JSON, a JSON
 * string for storage, Android Parcels and in-memory copies. parseUserInfo unwraps a response's
 * data object, passes user_info to fromJson and then adds room and count data. toJson writes the
 * same data/user_info/count_info/room_info layout back, so its output can be read again by
 * parseUserInfo. writeToParcel and the Parcel constructor must read and write the same fields in
 * the same order, and clone copies a chosen set of fields, sharing object and list references.
 * Small accessors derive flags from codes or read extInfo, with fixed fallbacks when extInfo is
 * absent.
 */
package com.app.user.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.TagInfo;
import com.app.user.login.presenter.ILoginRunner;

import app.user.badge.model.BadgeItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identity is the uid alone (see equals and hashCode). The Parcel layout extends the BasicUserInfo
 * layout with this class's own fields, which are appended after the base fields.
 */
public class AccountInfo extends BasicUserInfo {

    /**
     * Android rebuilds instances through this creator, which delegates to the Parcel constructor.
     * That constructor must consume exactly what writeToParcel wrote.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel parcel) {
            return new AccountInfo(parcel);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    public boolean isActivate;
    public RoomInfo roomInfo;
    public RoomInfo enterRoomInfo;
    public int roomState;
    /**
     * The field default code 100 is not listed in getLoginChannel, so it maps to channel 3.
     * fromJson replaces this object from reg_type, and a missing key gives code 0. clone, toJson
     * and isSpecialLogin read loginType.code, so the field must not be null when they run.
     */
    public ILoginRunner.LOGIN_TYPE loginType = new ILoginRunner.LOGIN_TYPE(100);
    public String bigFace = "";
    public String sign = "";
    public String mobile = "";
    public String password = "";
    /**
     * Holds "1", "0" or "-1". fromJson turns every other server value into "-1", and getSexValue
     * maps the same three cases to ints.
     */
    public String sex = "1";
    public int followNum = 0;
    public double money = 0.0;
    public String email = "";
    public int isVerified = 0;
    public int msgNum = 0;
    public String praise = "";
    public String refreshCode = "";
    public String loginOrRegisterCode = "";
    public String birthday = "";
    public String verifiedInfo = "";
    public String suggestName = "";
    public String regTime = "";
    public String reservedK = "";
    public String reservedL = "";
    public String reservedM = "";
    public String reservedN = "";
    public String reservedO = "";
    public String reservedF = "";
    public String reservedQ = "";
    public String reservedR = "";
    public String reservedS = "";
    public String reservedT = "";
    public String reservedV = "";
    public String reservedW = "";
    public String reservedZ = "";
    /** Upper-case letters stand apart from the lower-case ones of the same name (reservedF). */
    public String reservedUpperE = "";
    public String reservedUpperF = "";
    public String reservedUpperU = "";
    public String bigCover = "";
    public String cover = "";
    public String prerogative = "";
    public String levelRight = "";
    public ArrayList<PosterItem> posterItems = new ArrayList<>();
    public List<TagInfo> interests = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> videoUrls = new ArrayList<>();
    /**
     * These permission flags default to true. In a Parcel each is stored inverted, as byte 0 for
     * true and 1 for false.
     */
    public boolean showDistance = true;
    public boolean allowChat = true;
    public boolean allowGift = true;
    public boolean allowVisit = true;
    public boolean allowFollow = true;
    public boolean allowInvite = true;
    public String work = "";
    public String shortId = "";
    public String age = "";
    public boolean marked = false;
    public int extraType = 0;
    public String province = "";
    public String city = "";
    public double latitude = 0.0;
    public double longitude = 0.0;
    public String locationText = "";
    public String badgeUrl = "";
    public int showFont = 0;
    public String shareUrl = "";
    public String area = "";
    public boolean deeplinkInvite = false;
    public String version = "";
    public String project = "";
    public String projectUrl = "";
    public int exclusiveCs = 0;
    public String company = "";
    public String professional = "";
    public String soulInfo = "";
    public String reserveI0 = "";
    public String reserveJ0 = "";
    public String reserveA0 = "";
    public String reserveB0 = "";
    public String reserveC0 = "";
    public String reserveD0 = "";
    public String reserveE0 = "";
    public String reserveF0 = "";
    public String reserveG0 = "";
    public String reserveH0 = "";
    public String reserveK0 = "";
    public String reserveL0 = "";
    public String reserveM0 = "";
    public String reserveN0 = "";
    public String reserveQ0 = "";
    public String reserveR0 = "";
    public String reserveS0 = "";
    public String reserveT0 = "";
    public String reserveZ0 = "";
    public String reserveUpperE0 = "";
    public String reserveUpperF0 = "";
    public String reserveUpperG0 = "";
    public String reserveUpperH0 = "";
    public String reserveUpperL0 = "";
    public String reserveUpperQ0 = "";
    public String reserveUpperS0 = "";
    public String reserveUpperT0 = "";
    public String reserveUpperU0 = "";
    /**
     * toJson writes these two counters at the top level of its output, beside data, as
     * lastLoginInfo and totalgoldsum, rather than inside user_info.
     */
    public int totalGoldSum = 0;
    public int lastLoginInfo = 0;
    public long timestamp = 0L;
    public int followingCount;
    public int followerCount;
    /**
     * These stay 0 when fromJson finds no value for them, because it uses -1 as its "missing"
     * marker.
     */
    public long golds;
    public long stars;
    public long starsBal;
    public int isFollow;
    public int blockState;
    public int likeCount;
    /**
     * fromJson sets 50009 when user_relation is absent. isFriend tests for 50008, and isFollowed
     * accepts 50001 or 50008.
     */
    public int userRelation;
    public boolean checkedIn;
    public int isBindThird;
    public int isAdmin;
    public int forbidAdmin;
    public int isSigned;
    public int friendsCount;
    public String constellation;
    public int dmClose;
    /**
     * toJson writes these two fields under the short keys "c" and "d".
     */
    public String extraC;
    public String extraD;
    public boolean isRegister;
    public int filled;
    /** How the last login replaced the stored account: 1 the same user again, 2 another user. */
    public int migrateType;
    /** Set on an account parsed from a profile query (GetProfileRequest). */
    public boolean fromProfile;
    /** Nonzero while a profile result waits to be merged; UserAccountManager.saveAccount resets it to 0. */
    public int mergePending;
    public String currentPlate;
    public AccountExtInfo extInfo;
    /** A service account: chats with it count as between friends (UserInfo.followStatus 50008). */
    public boolean isSer;
    public int charmLevel;
    public int richLevel;
    public boolean isOnline;
    /** 1 while the user is a VIP. */
    public int vipStatus;
    public int userType;
    /** The worn badge as the server sends it (worn_badge); badgeInfo is parsed from it. */
    public String badge = "";
    /**
     * Never serialized itself. fromJson and the Parcel constructor rebuild it from badge through
     * parseBadge, and clone shares the same instance.
     */
    public BadgeItem badgeInfo;
    /** 0: may chat; 1: muted. */
    public int muteState;
    public List<String> tags = new ArrayList<>();
    public int levelBv;
    /** Days since registration. */
    public int registerDays;
    /**
     * Carried through fromJson (session_token), toJson, clone and the Parcel, so a restored
     * account keeps its token.
     */
    public String sessionToken = "";

    public AccountInfo() {
    }

    /**
     * Expects {"data":{"user_info":{...},"room_info":...,"enter_room_info":...,"count_info":...}}.
     * Returns null for null or empty text. It also returns null when the text is not JSON or has
     * no data object, because getJSONObject throws. It returns null too when user_info is absent
     * or fromJson rejects it. loginEntry is passed through to fromJson unchanged.
     */
    public static AccountInfo parseUserInfo(String result, int loginEntry) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        JSONObject json;
        AccountInfo accountInfo;
        try {
            json = new JSONObject(result);
            json = json.getJSONObject("data");
            JSONObject userInfo = json.optJSONObject("user_info");
            accountInfo = fromJson(userInfo, loginEntry);
            if (accountInfo == null) {
                return null;
            }
            // A room_info object with an empty or missing room_id is ignored, leaving roomInfo
            // null.
            JSONObject roomInfo = json.optJSONObject("room_info");
            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.optString("room_id"))) {
                accountInfo.roomInfo = RoomInfo.parse(roomInfo);
            }
            JSONObject enterRoomInfoJson = json.optJSONObject("enter_room_info");
            if (enterRoomInfoJson != null) {
                // Only the role is kept. A fresh RoomInfo receives role as roleInRoom (0 when
                // absent), and every other key in enter_room_info is dropped.
                RoomInfo enteredRoom = null;
                try {
                    enteredRoom = new RoomInfo();
                    enteredRoom.roleInRoom = enterRoomInfoJson.optInt("role");
                } catch (Exception e) {
                }
                accountInfo.enterRoomInfo = enteredRoom;
            }

            // optInt yields 0 for any missing count. When count_info itself is absent, the three
            // counts keep their default of 0.
            JSONObject countInfos = json.optJSONObject("count_info");
            if (countInfos != null) {
                accountInfo.followerCount = countInfos.optInt("follower_count");
                accountInfo.followingCount = countInfos.optInt("following_count");
                accountInfo.friendsCount = countInfos.optInt("friends_count");
            }

        } catch (JSONException e) {
            // Any JSON failure in the steps above discards the partly built account rather than
            // returning it.
            e.toString();
            e.printStackTrace();
            return null;
        }

        return accountInfo;
    }

    /**
     * uid and nickname are required: getString throws when either key is missing, and the catch
     * then returns null. Every other key is read with opt* and falls back to a default. loginEntry
     * only decides where extInfo is read from. A null json returns null at once.
     */
    public static AccountInfo fromJson(JSONObject json, int loginEntry) {
        if (json == null) {
            return null;
        }
        try {
            AccountInfo user = new AccountInfo();
            user.uid = json.getString("uid");
            user.nickname = json.getString("nickname");

            // Any value other than "1" or "0" is stored as "-1". For example, "2", an empty string
            // and a missing key all give "-1".
            String userSex = json.optString("sex");
            if ("1".equals(userSex) || "0".equals(userSex)) {
                user.sex = userSex;
            } else {
                user.sex = "-1";
            }
            user.face = json.optString("face");

            // A missing key yields the -1 default, so the field keeps 0. For example, no golds key
            // leaves golds at 0, while "golds":120 sets it to 120. A value of exactly -1 sent by
            // the server is treated the same as missing.
            long tempValue = json.optLong("golds", -1);
            if (tempValue != -1) {
                user.golds = tempValue;
            }

            tempValue = json.optLong("stars", -1);
            if (tempValue != -1) {
                user.stars = tempValue;
            }
            tempValue = json.optLong("stars_bal", -1);
            if (tempValue != -1) {
                user.starsBal = tempValue;
            }
            user.money = json.optDouble("money", 0);
            user.sign = json.optString("usign");
            user.bigFace = json.optString("big_face", "");
            user.email = json.optString("email", "");// 邮箱
            user.msgNum = json.optInt("msgnum", 0);// 消息提醒数量
            user.birthday = json.optString("birthday", "1989-03-06");
            // Falls back to mPhone, which is the key toJson writes, so a string saved by toJson
            // restores mobile. password and country are likewise read from the m-prefixed keys
            // toJson uses.
            user.mobile = json.optString("mobile", json.optString("mPhone"));
            user.password = json.optString("mPassword");
            user.country = json.optString("mCountry");
            user.verifiedInfo = json.optString("verified_info");
            user.isFollow = json.optInt("is_follow");
            user.suggestName = json.optString("suggest_name");
            user.followNum = json.optInt("follow_num");
            user.isActivate = json.optBoolean("is_activate");
            user.level = json.optInt("level", 1);// 等级默认为一级
            user.currentPlate = json.optString("current_plate");
            user.regTime = json.optString("reg_time");
            user.blockState = json.optInt("blockState", 0);
            user.likeCount = json.optInt("like_count");
            user.userRelation = json.optInt("user_relation", 50009);
            user.countryCode = json.optString("countryCode", "");
            user.bigCover = json.optString("big_cover", "");
            user.cover = json.optString("cover", "");
            user.isBindThird = json.optInt("isbindthird");
            user.isAdmin = json.optInt("isAdmin", 0);
            user.exclusiveCs = json.optInt("exclusiveCs");
            user.forbidAdmin = json.optInt("forbid_admin", 0);

            // A missing reg_type yields code 0, which replaces the field default of 100. For
            // example, reg_type 105 makes getLoginChannel return 2.
            int loginType = json.optInt("reg_type");
            user.loginType = new ILoginRunner.LOGIN_TYPE(loginType);
            user.isSigned = json.optInt("isigned");
            user.prerogative = json.optString("prerogative", "");// 用户特权
            user.levelRight = json.optString("levelRight", "");// 该用户等级所具有的特权
            // Only show_distance == 1 hides the distance. 0, any other value or a missing key
            // gives true.
            user.showDistance = json.optInt("show_distance") != 1;
            user.work = json.optString("work");
            user.shortId = json.optString("short_id");
            user.age = json.optString("age");
            user.badgeUrl = json.optString("badge_url");
            user.showFont = json.optInt("showfont");
            user.shareUrl = json.optString("share_url");
            user.project = json.optString("project");
            user.projectUrl = json.optString("project_url");
            user.area = json.optString("area");
            user.constellation = json.optString("constellation");

            user.version = json.optString("ver");
            user.company = json.optString("company");
            user.filled = json.optInt("filled", 0);
            user.professional = json.optString("professional");

            user.soulInfo = json.optString("soul_info");
            // Integer flags: only 1 counts as true, here and for is_online below.
            user.isSer = json.optInt("is_ser") == 1;
            user.charmLevel = json.optInt("charm_level");
            user.richLevel = json.optInt("rich_level");
            user.isOnline = json.optInt("is_online") == 1;
            user.vipStatus = json.optInt("vip_status");
            user.userType = json.optInt("user_type");
            // The raw worn_badge text is kept in badge and parsed right away, so badge and
            // badgeInfo describe the same badge.
            user.badge = json.optString("worn_badge");
            user.badgeInfo = parseBadge(user.badge);
            user.muteState = json.optInt("mute_state");
            // Elements are appended in array order to the default empty list. A missing tags array
            // leaves that list empty.
            JSONArray tagArray = json.optJSONArray("tags");
            if (tagArray != null) {
                for (int i = 0; i < tagArray.length(); i++) {
                    user.tags.add(tagArray.optString(i));
                }
            }
            user.levelBv = json.optInt("level_bv");
            user.registerDays = json.optInt("register_days");
            user.sessionToken = json.optString("session_token");

            // "A,B" gives province A and city B. A single part gives city only, and any parts
            // after the second are ignored.
            String adderss = json.optString("addr");
            if (adderss != null && !TextUtils.isEmpty(adderss)) {
                String[] add = adderss.split(",");
                if (add.length > 1) {
                    user.province = add[0];
                    user.city = add[1];
                } else if (add.length == 1) {
                    user.city = add[0];
                }
            }
            // Expects "latitude,longitude". For example, "31.2,121.5" gives latitude 31.2 and
            // longitude 121.5. With fewer than two parts, both keep 0.0.
            String latlon = json.optString("latlon");
            if (latlon != null && !TextUtils.isEmpty(latlon)) {
                String[] ll = latlon.split(",");
                if (ll.length > 1) {
                    user.latitude = new Double(ll[0]);
                    user.longitude = new Double(ll[1]);
                }
            }
            // Replaces the default empty list with whatever TagInfo.parse returns for the
            // interests array.
            user.interests = TagInfo.parse(json.optJSONArray("interests"));
            user.isRegister = json.optBoolean("isRegister");
            // A nested ext_info object takes precedence.
            JSONObject extInfoJsonObject = json.optJSONObject("ext_info");
            if (extInfoJsonObject != null) {
                user.extInfo = AccountExtInfo.fromJson(extInfoJsonObject);
            }
            // Only for loginEntry 4, and only without ext_info, the extension fields are read from
            // the flat user object itself. Otherwise extInfo stays null.
            if (extInfoJsonObject == null && loginEntry == 4) {
                user.extInfo = AccountExtInfo.fromJson(json);
            }
            return user;
        } catch (JSONException e) {
            // Reached when a required key such as uid or nickname is missing. The method then
            // returns null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * This maps loginType.code to a channel number. A null user or null loginType gives 4, and any
     * id not listed gives 3. For example, ids 105, 108 and 109 all give 2.
     */
    public static int getLoginChannel(AccountInfo mLoginUser) {
        if (mLoginUser == null || mLoginUser.loginType == null) {
            return 4;
        }

        // Codes that share a result fall through to one return. For example, 104 returns 1 along
        // with 101, 106 and 107. The field default 100 and the code 0 from a missing reg_type both
        // reach default and return 3.
        switch (mLoginUser.loginType.code) {
            case 101:
            case 104:
            case 106:
            case 107:
                return 1;
            case 102:
                return 5;
            case 103:
                return 8;
            case 105:
            case 108:
            case 109:
                return 2;
            case 110:
                return 11;
            case 112:
                return 12;
            default:
                return 3;
        }
    }

    /**
     * Builds
     * {"status":"0","data":{"user_info":...,"count_info":...,"room_info"?,"enter_room_info"?},...}
     * with some extra top-level keys. The data part matches what parseUserInfo reads, and the
     * user_info part matches what fromJson reads. Returns null when any put throws, never a
     * partial string.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {

            // Status is always the string "0", so the output has the same envelope shape as a
            // server response.
            jsonObject.put("status", "0");
            JSONObject imUserInfoJsonObject = new JSONObject();

            JSONObject userObject = new JSONObject();

            userObject.put("uid", uid);
            userObject.put("nickname", nickname);
            userObject.put("c", extraC);
            userObject.put("d", extraD);
            userObject.put("face", face);
            userObject.put("big_face", bigFace);
            userObject.put("praise", praise);
            userObject.put("golds", golds);
            userObject.put("stars", stars);
            userObject.put("stars_bal", starsBal);
            userObject.put("money", money);
            userObject.put("sex", sex);
            // Only the code is kept. fromJson rebuilds the LOGIN_TYPE from reg_type when the
            // string is parsed again.
            userObject.put("reg_type", loginType.code);
            userObject.put("email", email);
            userObject.put("is_verified", isVerified);
            userObject.put("msgnum", msgNum);
            userObject.put("birthday", birthday);
            userObject.put("mRefreshCode", refreshCode);
            userObject.put("mLoginOrRegisterCode", loginOrRegisterCode);
            // Phone, password and country go under the m-prefixed keys. These are the keys
            // fromJson reads (mobile falls back to mPhone), so the values survive a
            // toJson/fromJson round trip.
            userObject.put("mPhone", mobile);
            userObject.put("mPassword", password);
            userObject.put("mCountry", country);
            userObject.put("verified_info", verifiedInfo);
            userObject.put("is_follow", isFollow);
            userObject.put("follow_num", followNum);
            userObject.put("reg_time", regTime);
            userObject.put("is_activate", isActivate);
            userObject.put("level", level);
            userObject.put("blockState", blockState);
            userObject.put("like_count", likeCount);
            userObject.put("user_relation", userRelation);
            userObject.put("countryCode", countryCode);
            userObject.put("big_cover", bigCover);
            userObject.put("cover", cover);
            userObject.put("isbindthird", isBindThird);
            userObject.put("isAdmin", isAdmin);
            userObject.put("forbid_admin", forbidAdmin);
            userObject.put("isigned", isSigned);
            userObject.put("qilei", qilei);
            userObject.put("prerogative", prerogative);
            userObject.put("levelRight", levelRight);
            userObject.put("short_id", shortId);
            userObject.put("badge_url", badgeUrl);
            userObject.put("showfont", showFont);
            userObject.put("share_url", shareUrl);
            userObject.put("isShowOff", "isShowOff");
            userObject.put("area", area);
            userObject.put("deeplink_invite", deeplinkInvite);
            userObject.put("version", version);
            userObject.put("constellation", constellation);
            userObject.put("project", project);
            userObject.put("project_url", projectUrl);
            userObject.put("age", age);
            userObject.put("exclusiveCs", exclusiveCs);
            userObject.put("company", company);
            userObject.put("professional", professional);
            userObject.put("dmclose", dmClose);
            // ext_info is written only when AccountExtInfo.toJson returns an object. Otherwise the
            // key is absent and fromJson leaves extInfo null, except in the loginEntry 4 fallback.
            JSONObject extInfoJson = AccountExtInfo.toJson(extInfo);
            if (extInfoJson != null) {
                userObject.put("ext_info", extInfoJson);
            }
            userObject.put("filled", filled);
            userObject.put("current_plate", currentPlate);
            // Booleans that fromJson reads with "== 1" are written as 1 or 0 so they read back
            // unchanged.
            userObject.put("is_ser", isSer ? 1 : 0);
            userObject.put("charm_level", charmLevel);
            userObject.put("rich_level", richLevel);
            userObject.put("is_online", isOnline ? 1 : 0);
            userObject.put("vip_status", vipStatus);
            userObject.put("user_type", userType);
            userObject.put("worn_badge", badge);
            userObject.put("mute_state", muteState);
            // Writes the tag strings as a JSON array in list order, which fromJson reads back
            // element by element.
            userObject.put("tags", new JSONArray(tags));
            userObject.put("level_bv", levelBv);
            userObject.put("register_days", registerDays);
            userObject.put("session_token", sessionToken);

            // Counts are nested under data, not user_info, which is where parseUserInfo looks for
            // them.
            JSONObject countInfoObject = new JSONObject();
            countInfoObject.put("following_count", followingCount);
            countInfoObject.put("follower_count", followerCount);
            countInfoObject.put("friends_count", friendsCount);
            imUserInfoJsonObject.put("count_info", countInfoObject);
            imUserInfoJsonObject.put("user_info", userObject);
            jsonObject.put("data", imUserInfoJsonObject);

            // Written beside data at the top level, so they sit outside user_info.
            jsonObject.put("lastLoginInfo", lastLoginInfo);
            jsonObject.put("totalgoldsum", totalGoldSum);
            jsonObject.put("soul_info", soulInfo);
            // imUserInfoJsonObject was already put into the data key above, and JSONObject holds
            // it by reference. Adding room keys now still places them inside data, where
            // parseUserInfo looks.
            if (roomInfo != null) {
                imUserInfoJsonObject.put("room_info", roomInfo.toJson());
            }
            if (enterRoomInfo != null) {
                imUserInfoJsonObject.put("enter_room_info", enterRoomInfo.toJson());
            }
            jsonObject.put("is_register", isRegister);

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public AccountInfo clone() {
        // Copies a fixed list of fields. Any field not assigned below keeps its default in the
        // copy, for example migrateType, fromProfile, mergePending and most of the reserved
        // fields. Only loginType is a new object. Lists, roomInfo, enterRoomInfo, extInfo and
        // badgeInfo are shared, so changing one through the copy also changes the original.
        AccountInfo user = new AccountInfo();
        // A new LOGIN_TYPE with the same code, so the copy does not share this object with the
        // original.
        user.loginType = new ILoginRunner.LOGIN_TYPE(loginType.code);
        user.uid = uid;
        user.nickname = nickname;
        user.suggestName = suggestName;
        user.face = face;
        user.reservedK = reservedK;
        user.sex = sex;
        user.followerCount = followerCount;
        user.followingCount = followingCount;
        user.praise = praise;
        user.golds = golds;
        user.stars = stars;
        user.starsBal = starsBal;
        user.money = money;
        user.bigFace = bigFace;
        user.email = email;
        user.isVerified = isVerified;
        user.msgNum = msgNum;
        user.birthday = birthday;
        user.refreshCode = refreshCode;
        user.loginOrRegisterCode = loginOrRegisterCode;
        user.mobile = mobile;
        user.password = password;
        user.country = country;
        user.verifiedInfo = verifiedInfo;
        user.isFollow = isFollow;
        user.followNum = followNum;
        user.sign = sign;
        user.regTime = regTime;
        user.isActivate = isActivate;
        user.level = level;
        user.currentPlate = currentPlate;
        user.blockState = blockState;
        user.likeCount = likeCount;
        user.userRelation = userRelation;
        user.countryCode = countryCode;
        user.checkedIn = checkedIn;
        user.bigCover = bigCover;
        user.cover = cover;
        user.isBindThird = isBindThird;
        user.isAdmin = isAdmin;
        user.forbidAdmin = forbidAdmin;
        user.isSigned = isSigned;
        user.qilei = qilei;
        user.prerogative = prerogative;
        user.levelRight = levelRight;
        user.friendsCount = friendsCount;
        // These list fields are shared, not copied. Adding a poster item or interest to the clone
        // also adds it to the original.
        user.posterItems = posterItems;
        user.interests = interests;
        user.imageUrls = imageUrls;
        user.videoUrls = videoUrls;
        user.showDistance = showDistance;
        user.allowGift = allowGift;
        user.allowChat = allowChat;
        user.allowVisit = allowVisit;
        user.allowFollow = allowFollow;
        user.allowInvite = allowInvite;
        user.work = work;
        user.shortId = shortId;
        user.age = age;
        user.marked = marked;
        user.province = province;
        user.city = city;
        user.latitude = latitude;
        user.longitude = longitude;
        user.locationText = locationText;
        user.extraType = extraType;
        user.badgeUrl = badgeUrl;
        user.showFont = showFont;
        user.shareUrl = shareUrl;
        user.area = area;
        user.deeplinkInvite = deeplinkInvite;
        user.version = version;
        user.roomState = roomState;
        user.timestamp = timestamp;
        user.constellation = constellation;
        user.project = project;
        user.projectUrl = projectUrl;
        user.exclusiveCs = exclusiveCs;
        user.company = company;
        user.professional = professional;
        user.lastLoginInfo = lastLoginInfo;
        user.reserveI0 = reserveI0;
        user.reserveJ0 = reserveJ0;
        user.dmClose = dmClose;
        user.totalGoldSum = totalGoldSum;
        user.soulInfo = soulInfo;
        user.extraC = extraC;
        user.extraD = extraD;
        user.roomInfo = roomInfo;
        user.enterRoomInfo = enterRoomInfo;
        user.isRegister = isRegister;
        user.extInfo = extInfo;
        user.filled = filled;
        user.isSer = isSer;
        user.charmLevel = charmLevel;
        user.richLevel = richLevel;
        user.isOnline = isOnline;
        user.vipStatus = vipStatus;
        user.userType = userType;
        user.badge = badge;
        user.badgeInfo = badgeInfo;
        user.muteState = muteState;
        user.tags = tags;
        user.levelBv = levelBv;
        user.registerDays = registerDays;
        user.sessionToken = sessionToken;
        return user;
    }

    /**
     * 获取气泡
     */
    public BubbleInfo getBubbleInfo() {
        // Returns null, not an empty bubble, when extInfo is absent, so callers must check for
        // null.
        if (extInfo != null) {
            return extInfo.privateChatBubble;
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Two accounts with the same uid are equal whatever their other fields hold. For example,
        // a profile copy and the logged-in account with one uid match in lists and sets.
        if (obj instanceof AccountInfo) {
            return TextUtils.equals(this.uid, ((AccountInfo) obj).uid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the uid, consistent with equals whenever uid is set.
        return uid != null ? uid.hashCode() : super.hashCode();
    }


    public String getCurrentRoomId() {
        // Falls back to an empty string rather than null when no extension data exists. The
        // getters below follow the same pattern.
        if (extInfo != null) {
            return extInfo.currentRoomId;
        }
        return "";
    }

    public String getPublicChatBubble() {
        if (extInfo == null) {
            return "";
        }
        return extInfo.publicChatBubble;
    }

    /**
     * 获取头像框的url
     */
    public String getAvatarBorderUrl() {
        if (extInfo == null) {
            return "";
        }
        return extInfo.avatarBorderUrl;
    }

    public String getNobleMedal() {
        if (extInfo == null) {
            return "";
        }
        return extInfo.nobleMedal;
    }

    /**
     * Level 0 means no noble level. isNoble applies the same threshold.
     */
    public int getNobleLevel() {
        if (extInfo == null) {
            return 0;
        }
        return extInfo.nobleLevel;
    }

    /**
     * 获取卖家标示
     */
    public String getSellerIcon() {
        if (extInfo == null) {
            return "";
        }
        return extInfo.sellerIcon;
    }

    /**
     * 获取性别值
     *
     * @return sex 为 "1" 时返回1，为 "0" 时返回0，否则返回-1
     */
    public int getSexValue() {
        if (TextUtils.equals(sex, "1")) {
            return 1;
        } else if (TextUtils.equals(sex, "0")) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Only the value 1 counts as filled. fromJson defaults filled to 0 when the key is missing.
     */
    public boolean isFilled() {
        return filled == 1;
    }

    public boolean isNoble() {
        if (extInfo == null) {
            return false;
        }
        // Any level of 1 or higher counts. 0, a negative level or absent extInfo gives false.
        return extInfo.nobleLevel >= 1;
    }

    public boolean isRoomActive() {
        // roomState is not read from JSON or from a Parcel in this class. clone copies it, and
        // every other path leaves it 0, so the check is false unless it is set from outside.
        return roomState == 1;
    }

    /**
     * Friends follow each other: userRelation 50008 (FollowType.FOLLOW_EACH_OTHER).
     */
    public boolean isFriend() {
        return userRelation == 50008;
    }

    public boolean isSer() {
        return isSer;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isVip() {
        // Only status 1 counts. A missing vip_status reads as 0 and gives false.
        return vipStatus == 1;
    }

    /**
     * The worn badge comes as a badge object in JSON or, as most lists send it, as the badge's
     * image url alone (FriendListRequest reads worn_badge into badgeUrl). Empty gives null.
     */
    public static BadgeItem parseBadge(String badge) {
        if (TextUtils.isEmpty(badge)) {
            return null;
        }
        // A value that parses as a JSON object is delegated in full to BadgeItem.fromJson.
        try {
            return BadgeItem.fromJson(new JSONObject(badge));
        } catch (JSONException e) {
            // Any text that is not a JSON object, such as a plain image url, becomes a BadgeItem
            // whose only field set is badgeUrl.
            BadgeItem item = new BadgeItem();
            item.badgeUrl = badge;
            return item;
        }
    }

    public boolean isSpecialLogin() {
        // 301 is not listed in getLoginChannel, so a special login maps to channel 3 there.
        return loginType.code == 301;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, and the Parcel constructor reads them back first
        // with super(parcel). Every write below must match the read at the same position in the
        // constructor. Adding, removing or reordering one side alone shifts every later field.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(loginType, flags);
        dest.writeString(sign);
        dest.writeInt(followingCount);
        dest.writeInt(followerCount);
        dest.writeString(praise);
        dest.writeLong(golds);
        dest.writeLong(stars);
        dest.writeLong(starsBal);
        dest.writeDouble(money);
        dest.writeString(sex);
        dest.writeString(reservedK);
        dest.writeString(bigFace);
        dest.writeString(email);
        dest.writeInt(isVerified);
        dest.writeInt(msgNum);
        dest.writeString(birthday);
        dest.writeString(refreshCode);
        dest.writeString(loginOrRegisterCode);
        dest.writeString(mobile);
        dest.writeString(password);
        dest.writeString(verifiedInfo);
        dest.writeInt(isFollow);
        dest.writeInt(followNum);
        dest.writeString(suggestName);
        dest.writeString(regTime);
        dest.writeInt(blockState);
        dest.writeInt(likeCount);
        dest.writeInt(userRelation);
        // Standard encoding: 1 for true, 0 for false. It is read back with "!= 0".
        dest.writeByte(checkedIn ? (byte) 1 : (byte) 0);
        dest.writeString(bigCover);
        dest.writeString(cover);
        dest.writeInt(isBindThird);
        dest.writeInt(isAdmin);
        dest.writeInt(forbidAdmin);
        dest.writeInt(isSigned);
        dest.writeString(prerogative);
        dest.writeString(levelRight);
        dest.writeInt(friendsCount);
        dest.writeTypedList(posterItems);
        dest.writeList(interests);
        dest.writeStringList(imageUrls);
        dest.writeStringList(videoUrls);
        // Inverted encoding: 0 means true. The constructor reads these with "!= 1", so a byte of 0
        // gives true.
        dest.writeByte((byte) (allowGift ? 0 : 1));
        dest.writeByte((byte) (showDistance ? 0 : 1));
        dest.writeByte((byte) (allowChat ? 0 : 1));
        dest.writeByte((byte) (allowFollow ? 0 : 1));
        dest.writeByte((byte) (allowVisit ? 0 : 1));
        dest.writeByte((byte) (allowInvite ? 0 : 1));
        dest.writeString(work);
        dest.writeString(shortId);
        dest.writeString(age);
        dest.writeByte((byte) (marked ? 1 : 0));
        dest.writeString(province);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(locationText);
        dest.writeInt(extraType);
        dest.writeString(badgeUrl);
        dest.writeInt(showFont);
        dest.writeString(shareUrl);
        dest.writeString(area);
        // Same inverted scheme, but as an int rather than a byte. The reader must use readInt at
        // this position.
        dest.writeInt(deeplinkInvite ? 0 : 1);
        dest.writeLong(timestamp);
        dest.writeString(version);
        dest.writeString(constellation);
        dest.writeString(project);
        dest.writeString(projectUrl);
        dest.writeInt(exclusiveCs);
        dest.writeString(company);
        dest.writeString(professional);
        dest.writeString(reserveI0);
        dest.writeString(reserveJ0);
        dest.writeInt(dmClose);
        dest.writeInt(totalGoldSum);
        dest.writeString(soulInfo);
        dest.writeString(extraC);
        dest.writeString(extraD);
        // 与读取时的 "!= 1" 对应
        dest.writeInt(isRegister ? 0 : 1);
        dest.writeInt(filled);
        dest.writeString(currentPlate);
        // extInfo may be null here. writeParcelable then writes a null marker, and readParcelable
        // returns null.
        dest.writeParcelable(extInfo, flags);
        dest.writeByte((byte) (isSer ? 1 : 0));
        dest.writeInt(charmLevel);
        dest.writeInt(richLevel);
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeInt(vipStatus);
        dest.writeInt(userType);
        // Only the raw badge text is written. The constructor rebuilds badgeInfo from it with
        // parseBadge.
        dest.writeString(badge);
        dest.writeInt(muteState);
        dest.writeStringList(tags);
        dest.writeInt(levelBv);
        dest.writeInt(registerDays);
        dest.writeString(sessionToken);
    }

    public AccountInfo(Parcel parcel) {
        // Must run first so the base fields are consumed before this class's fields. Fields that
        // writeToParcel never writes, such as roomInfo, enterRoomInfo, lastLoginInfo, roomState
        // and most reserved fields, keep their defaults in the rebuilt object.
        super(parcel);
        loginType = (ILoginRunner.LOGIN_TYPE) parcel.readParcelable(ILoginRunner.LOGIN_TYPE.class.getClassLoader());
        sign = parcel.readString();
        followingCount = parcel.readInt();
        followerCount = parcel.readInt();
        praise = parcel.readString();
        golds = parcel.readLong();
        stars = parcel.readLong();
        starsBal = parcel.readLong();
        money = parcel.readDouble();
        sex = parcel.readString();
        reservedK = parcel.readString();
        bigFace = parcel.readString();
        email = parcel.readString();
        isVerified = parcel.readInt();
        msgNum = parcel.readInt();
        birthday = parcel.readString();
        refreshCode = parcel.readString();
        loginOrRegisterCode = parcel.readString();
        mobile = parcel.readString();
        password = parcel.readString();
        verifiedInfo = parcel.readString();
        isFollow = parcel.readInt();
        followNum = parcel.readInt();
        suggestName = parcel.readString();
        regTime = parcel.readString();
        blockState = parcel.readInt();
        likeCount = parcel.readInt();
        userRelation = parcel.readInt();
        checkedIn = parcel.readByte() != 0;
        bigCover = parcel.readString();
        cover = parcel.readString();
        isBindThird = parcel.readInt();
        isAdmin = parcel.readInt();
        forbidAdmin = parcel.readInt();
        isSigned = parcel.readInt();
        prerogative = parcel.readString();
        levelRight = parcel.readString();
        friendsCount = parcel.readInt();
        posterItems = parcel.createTypedArrayList(PosterItem.CREATOR);
        // Reads the list written with writeList. The TagInfo class loader is needed to recreate
        // its elements.
        interests = parcel.readArrayList(TagInfo.class.getClassLoader());
        imageUrls = parcel.createStringArrayList();
        videoUrls = parcel.createStringArrayList();
        // Reads the inverted bytes written as 0 for true. For example, a stored 0 gives true and a
        // stored 1 gives false.
        allowGift = parcel.readByte() != 1;
        showDistance = parcel.readByte() != 1;
        allowChat = parcel.readByte() != 1;
        allowFollow = parcel.readByte() != 1;
        allowVisit = parcel.readByte() != 1;
        allowInvite = parcel.readByte() != 1;
        work = parcel.readString();
        shortId = parcel.readString();
        age = parcel.readString();
        marked = parcel.readByte() != 0;
        province = parcel.readString();
        city = parcel.readString();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        locationText = parcel.readString();
        extraType = parcel.readInt();
        badgeUrl = parcel.readString();
        showFont = parcel.readInt();
        shareUrl = parcel.readString();
        area = parcel.readString();
        deeplinkInvite = parcel.readInt() != 1;
        timestamp = parcel.readLong();
        version = parcel.readString();
        constellation = parcel.readString();
        project = parcel.readString();
        projectUrl = parcel.readString();
        exclusiveCs = parcel.readInt();
        company = parcel.readString();
        professional = parcel.readString();
        reserveI0 = parcel.readString();
        reserveJ0 = parcel.readString();
        dmClose = parcel.readInt();
        totalGoldSum = parcel.readInt();
        soulInfo = parcel.readString();
        extraC = parcel.readString();
        extraD = parcel.readString();
        // Pairs with the inverted "isRegister ? 0 : 1" write: a stored 0 gives true.
        isRegister = parcel.readInt() != 1;
        filled = parcel.readInt();
        currentPlate = parcel.readString();
        extInfo = (AccountExtInfo) parcel.readParcelable(AccountExtInfo.class.getClassLoader());
        isSer = parcel.readByte() != 0;
        charmLevel = parcel.readInt();
        richLevel = parcel.readInt();
        isOnline = parcel.readByte() != 0;
        vipStatus = parcel.readInt();
        userType = parcel.readInt();
        badge = parcel.readString();
        // Rebuilt from the badge text, matching how fromJson derives badgeInfo.
        badgeInfo = parseBadge(badge);
        muteState = parcel.readInt();
        tags = parcel.createStringArrayList();
        levelBv = parcel.readInt();
        registerDays = parcel.readInt();
        sessionToken = parcel.readString();
    }

    /**
     * 判断关注状态是否为已关注（50001 已关注 或 50008 相互关注）
     *
     * @param uid follow status
     * @return true 已关注，false 未关注
     */
    public static boolean isFollowed(int uid) {
        // Every other status gives false, including 50009, the userRelation default that fromJson
        // sets when user_relation is absent.
        return uid == 50001 || uid == 50008;
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the written contents.
        return 0;
    }
}
