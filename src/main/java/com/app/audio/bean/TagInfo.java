/*
 * Holds one selectable tag, converts it to and from JSON, and keeps its selection state for the
 * UI. parse(JSONArray) calls parse(JSONObject) on each element; that method reads "tid", "name",
 * "emoji" and "color" and builds tagText from them. getJSONObject writes the same four keys back
 * and leaves out tagText and the selection. Equality and hashing use tagId alone, so two tags with
 * the same id and different names are one entry in a set or map. selectDrawable is transient, so
 * serialization drops it.
 */
package com.app.audio.bean;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagInfo implements Serializable {
    private static final String TAG = "TagInfo";
    private String tagEmoji;
    private String tagId;
    private String tagName;
    private String tagColor;
    private String tagText;
    /**
     * Selection flag for the UI only; JSON parsing never sets it and getJSONObject never writes
     * it.
     */
    private boolean isSelected;
    private transient Drawable selectDrawable;

    /**
     * Returns null for null input. A JSONException thrown by put is swallowed, so the returned
     * object may hold fewer than the four keys.
     */
    public static JSONObject getJSONObject(TagInfo tagInfo) {
        if (tagInfo == null)
            return null;
        JSONObject object = new JSONObject();
        try {
            object.put("tid", tagInfo.getTagId());
            object.put("name", tagInfo.getTagName());
            object.put("emoji", tagInfo.getTagEmoji());
            object.put("color", tagInfo.getTagColor());
        } catch (JSONException e) {
        }
        return object;
    }

    /**
     * Returns null only when the array itself is null. Elements that are not JSON objects are also
     * skipped, so the result can be shorter than the input array.
     */
    public static List<TagInfo> parse(JSONArray array) {
        if (array == null)
            return null;
        List<TagInfo> allTagInfo = new ArrayList<>();
        for (int i = 0, size = array.length(); i < size; i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                // parse(JSONObject) returns null for an empty name, and such entries are skipped,
                // so the list holds no null entries.
                TagInfo tagInfo = parse(jsonObject);
                if (tagInfo != null)
                    allTagInfo.add(tagInfo);
            }
        }
        return allTagInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TagInfo tagInfo = (TagInfo) o;
        // Only tagId is compared. Objects.equals treats two null ids as equal, so two tags that
        // both lack an id count as equal.
        return Objects.equals(tagId, tagInfo.tagId);
    }

    public Drawable getSelectDrawable() {
        return selectDrawable;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getTagEmoji() {
        return tagEmoji;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagText() {
        return tagText;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tagId);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelectDrawable(Drawable selectDrawable) {
        this.selectDrawable = selectDrawable;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setTagEmoji(String tagEmoji) {
        this.tagEmoji = tagEmoji;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Builds a new instance field by field and does not call super.clone(). The Drawable reference
     * is shared, so both instances point at the same drawable object.
     */
    @Override
    public TagInfo clone() {
        TagInfo clone = new TagInfo();
        clone.tagId = tagId;
        clone.tagName = tagName;
        clone.tagEmoji = tagEmoji;
        clone.tagColor = tagColor;
        clone.tagText = tagText;
        clone.isSelected = isSelected;
        clone.selectDrawable = selectDrawable;
        return clone;
    }

    public static TagInfo parse(JSONObject object) {
        if (object == null)
            return null;
        TagInfo tagInfo = new TagInfo();
        tagInfo.tagId = object.optString("tid");
        tagInfo.tagName = object.optString("name");
        tagInfo.tagEmoji = object.optString("emoji");
        tagInfo.tagColor = object.optString("color");
        // tagText is the emoji followed by the name: emoji "*" and name "Hot" give "*Hot". A
        // missing emoji is "" from optString, so tagText then equals the name.
        tagInfo.tagText = tagInfo.tagEmoji + tagInfo.tagName;
        // The object is built before this check, but a tag whose name is missing or empty is
        // dropped by returning null.
        if (TextUtils.isEmpty(tagInfo.tagName))
            return null;
        return tagInfo;
    }
}
