/*
 * Describes one banner entry read from JSON and maps its url to an in-app page number. fromJson
 * fills the string fields with optString, so absent fields become empty strings, and it reads an
 * optional "programme" object for the live title and border. equals and hashCode use only title,
 * img, url and type, so banners that differ only in id, status, order or extra are equal. getPage
 * returns -1 for the outer type, passes numeric urls above 100 through unchanged, and maps a fixed
 * set of smaller codes.
 */
package com.torrovex.tasksystem.banner;

import android.text.TextUtils;

import org.json.JSONObject;

public class BannerItemData {

    public final static int INNER_PREPARE_LIVE = 1;
    public final static int INNER_MY = 2;
    public final static int INNER_TASK = 3;
    public final static int INNER_TAG = 4;
    public final static int INNER_ANCHOR = 5;
    public final static int INNER_LIVE_ROOM = 6;
    public final static int INNER_WEBVIEW = 7;
    public final static int INNER_SEARCH = 8;
    public final static int INNER_TOP_FANS = 9;
    public final static int INNER_DEPOSIT = 10;
    public final static int INNER_HOMEPAGE = 11;
    public final static int INNER_LEVEL = 12;
    public final static int INNER_PAYPAY = 13;
    public final static int INNER_VISTORS = 14;
    public final static int INNER_FANS = 15;
    public final static int INNER_SHARES = 16;
    public final static int INNER_SHOP_NOT_PAY = 17;
    public final static int INNER_WEBVIEW_INVITE = 18;
    public final static int INNER_OFFICIAL_SHOP = 19;
    public final static int INNER_MY_FAM = 20;
    public final static int INNER_GAME_VIDEO_LIST = 21;
    public final static int INNER_SHORT_VIDEO_LIST = 22;
    public final static int INNER_SHORT_VIDEO_RECORDER = 23;
    public final static int INNER_SHORT_VIDEO_DETAIL = 24;
    public final static int INNER_SHORT_VIDEO_RECOMMEND = 25;
    public final static int INNER_SHORT_VIDEO_ACTIVITY = 26;
    public final static int INNER_BADGE_PAGE = 27;
    public final static int INNER_VIP_PAGE = 28;
    public final static int INNER_GAME_PK_LIST = 34;
    public final static int INNER_PLAYGROUND = 33;
    public final static int INNER_ACTIVITY_CENTER = 35;
    /**
     * These are compared against the type string; getPage checks only TYPE_OUTER.
     */
    public final static String TYPE_INNER = "2";
    public final static String TYPE_OUTER = "1";
    public String id;
    public String title;
    public String img;
    public String url;
    public String type;
    public String status;
    public String order;
    public String extra;
    /**
     * Neither fromJson nor either constructor sets these, so they stay 0 unless assigned
     * elsewhere.
     */
    public int bannertype = 0;
    public int bannerTypeLevel2 = 0;
    public String officialLiveTitle;
    public String officialLiveBorder;

    public static BannerItemData fromJson(JSONObject json) {
        if (json == null)
            return null;

        BannerItemData item = new BannerItemData();

        item.id = json.optString("id");
        item.title = json.optString("title");
        item.img = json.optString("img");
        item.url = json.optString("url");
        item.type = json.optString("type");
        item.status = json.optString("status");
        item.order = json.optString("order");
        item.extra = json.optString("extra");
        // If "programme" is present but not an object, optJSONObject returns null and both
        // programme fields stay null.
        if (json.has("programme")) {
            JSONObject object = json.optJSONObject("programme");
            if (object != null) {
                item.officialLiveTitle = object.optString("programme_title");
                item.officialLiveBorder = object.optString("programme_border");
            }
        }

        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BannerItemData that = (BannerItemData) o;

        // Each comparison is null-safe: two null fields count as equal, while a null and a
        // non-null field do not.
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (img != null ? !img.equals(that.img) : that.img != null)
            return false;
        if (url != null ? !url.equals(that.url) : that.url != null)
            return false;
        return !(type != null ? !type.equals(that.type) : that.type != null);

    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals with the usual 31 multiplier, so equal banners
        // always share a hash.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (img != null ? img.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    /**
     * 获取page地址
     */
    public int getPage() {
        // The outer type returns -1 before url is examined at all.
        if (TextUtils.equals(type, BannerItemData.TYPE_OUTER)) {
            return -1;
        }

        try {
            // "150" returns 150 here; "28" parses to 28, which is not above 100, so it falls
            // through to the switch; "abc" throws, is caught, and also falls through.
            int page = Integer.parseInt(url);
            // values above 100 are used as the page directly
            if (page > 100) {
                return page;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Most listed codes map to themselves, but "28" gives 34 and "35" gives 40; unlisted
        // values such as "12", "0" or "abc" give -1.
        switch (this.url) {
            case "1":
                return 1;
            case "3":
                return 3;
            case "6":
                return 6;
            case "2":
                return 2;
            case "4":
                return 4;
            case "5":
                return 5;
            case "7":
                return 7;
            case "8":
                return 8;
            case "9":
                return 9;
            case "10":
                return 10;
            case "11":
                return 11;
            case "13":
                return 13;
            case "19":
                return 19;
            case "21":
                return 21;
            case "28":
                return 34;
            case "35":
                return 40;
            default:
                return -1;
        }
    }

    /**
     * Returns the image address in img, not the url field that getPage reads.
     */
    public String getUrl() {
        return this.img;
    }

    public BannerItemData() {

    }

    /**
     * Unlike fromJson, this leaves extra and both programme fields null instead of empty strings.
     */
    public BannerItemData(String id, String title, String img, String url, String type, String status, String order) {
        this.id = id;
        this.title = title;

        this.img = img;

        this.url = url;
        this.type = type;
        this.status = status;
        this.order = order;
    }
}
