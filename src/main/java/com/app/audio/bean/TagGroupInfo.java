/*
 * Turns a JSON array of tag groups into TagGroupInfo objects, each holding an id, a title, an
 * emoji and the group's tags. The static parse fills the fields from JSON and hands each group's
 * "list" array to TagInfo.parse, while the getters and setters read and replace the same fields
 * directly.
 */
package com.app.audio.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagGroupInfo implements Serializable {
    private String groupId;
    private String groupTitle;
    private String groupEmoji;
    private List<TagInfo> tagInfoList;

    /**
     * Returns null for a null array. Otherwise it returns one group per element that is a JSON
     * object, skipping other elements: for [{"type":"a"}, 5] the list holds one group. Keys
     * "type", "name" and "emoji" map to id, title and emoji, and optString gives "" for a missing
     * key.
     */
    public static List<TagGroupInfo> parse(JSONArray array) {
        if (array == null)
            return null;
        List<TagGroupInfo> results = new ArrayList<>();
        int size = array.length();
        for (int i = 0; i < size; i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                TagGroupInfo groupInfo = new TagGroupInfo();
                groupInfo.groupId = object.optString("type");
                groupInfo.groupTitle = object.optString("name");
                groupInfo.groupEmoji = object.optString("emoji");
                JSONArray tagArray = object.optJSONArray("list");
                // When "list" is missing or is not an array, tagInfoList stays null rather than
                // empty, so callers of getTagInfoList must handle null.
                if (tagArray != null) {
                    groupInfo.tagInfoList = TagInfo.parse(tagArray);
                }
                results.add(groupInfo);
            }
        }
        return results;
    }

    public String getGroupEmoji() {
        return groupEmoji;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public List<TagInfo> getTagInfoList() {
        return tagInfoList;
    }

    public void setGroupEmoji(String groupEmoji) {
        this.groupEmoji = groupEmoji;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setTagInfoList(List<TagInfo> tagInfoList) {
        this.tagInfoList = tagInfoList;
    }
}
