/*
 * Holds one server resource entry parsed from a JSON object, with identity taken from its id alone
 * so equal ids compare and hash alike. parse rejects objects without a rid, and the sticker check
 * reads the two type fields.
 */
package com.app.audio;

import android.text.TextUtils;

import app.sticker.engine.StickerManager;

import java.io.Serializable;

import org.json.JSONObject;

public class ResourceInfo implements Serializable, Comparable {
    /**
     * needPreload must equal this value for startPreload to queue the resource.
     */
    public static final int NEED_PRELOAD = 1;
    public String id;
    public String name;
    public String type1;
    public String type2;
    public String url;
    public String usetype;
    public int needPreload = 0;
    public int loop = 0;

    public static ResourceInfo parse(JSONObject json) {
        // optString yields an empty string for a missing key, so a missing or empty rid returns
        // null; fields read with optString are never null, while loop is not read here and stays
        // 0.
        if (json == null || TextUtils.isEmpty(json.optString("rid"))) {
            return null;
        }
        ResourceInfo resource = new ResourceInfo();
        resource.id = json.optString("rid");
        resource.name = json.optString("name");
        resource.url = json.optString("url");
        resource.type1 = json.optString("type1");
        resource.type2 = json.optString("type2");
        resource.usetype = json.optString("usetype");
        resource.needPreload = json.optInt("needPreload", 0);

        return resource;
    }

    public boolean equals(Object o) {
        if (o == null) return false;

        if (!(o instanceof ResourceInfo)) return false;

        return TextUtils.equals(this.id, ((ResourceInfo) o).id);
    }

    public int hashCode() {
        // A null and an empty id both hash to 0, which stays consistent with equals comparing ids
        // through TextUtils.equals.
        return TextUtils.isEmpty(this.id)
                ? 0
                : this.id.hashCode();
    }

    public boolean isStickerGift() {
        // Requires both a type1 of "10002" and a type2 equal to StickerManager's prefix.
        if ("10002".equals(this.type1) && TextUtils.equals(this.type2, StickerManager.stickerTypePrefix))
            return true;
        return false;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("id= ").append(id)
                .append(" name= ").append(name)
                .append(" type= ").append(type2)
                .append(" url= ").append(url);
        return sb.toString();
    }

    @Override
    public int compareTo(Object o) {
        return 1;
    }
}
