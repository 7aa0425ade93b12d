/*
 * Turns a JSON array of sound entries into AmbientSoundItem objects, building each file path and
 * icon URL from a shared base directory.
 */
package ambientsound.presenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmbientSoundItem {

    /***
     * 音频路径
     */
    public String soundPath;

    /**
     * 音频icon
     */
    public String iconUrl;

    /**
     * 音频显示名称
     */
    public String displayName;

    /**
     * 音频文件名
     */
    public String soundName;

    /**
     * 音频文件时长
     */
    public int duration;

    public static List<AmbientSoundItem> parseList(JSONArray array, String basePath) throws JSONException {
        List<AmbientSoundItem> items = new ArrayList<>();
        int length = array.length();

        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            AmbientSoundItem item;
            if (jsonObject == null) {
                item = null;
            } else {
                item = new AmbientSoundItem();

                String sid = jsonObject.optString("sid");
                String icon = jsonObject.getString("icon");
                String sound = jsonObject.getString("sound");
                String name = jsonObject.optString("name");
                int duration = jsonObject.optInt("duration");

                item.soundName = sound;
                item.soundPath = String.format("%s%s", basePath, sound);
                item.iconUrl = String.format("file://%s%s", basePath, icon);
                item.displayName = name;
                item.duration = duration;
            }
            items.add(item);
        }

        return items;
    }

}
