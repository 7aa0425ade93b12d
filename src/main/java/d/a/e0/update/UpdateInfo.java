/*
 * Holds one update prompt's display and link settings. fromJson builds them from a JSON object,
 * and toString prints them field by field.
 */
package d.a.e0.update;

import org.json.JSONObject;

public class UpdateInfo {

    public String imageUrl;

    public String title;

    public String desc;

    public String btnText;

    public String btnColor;

    public boolean cancelable;

    public int jumpType;

    public String linkUrl;

    public String showInterval;

    public String taskId;

    /**
     * The opt getters make missing keys yield empty strings and zero instead of exceptions. Every
     * field is set, including the interval, which stays an unparsed string.
     */
    public static UpdateInfo fromJson(JSONObject object) {

        UpdateInfo data = new UpdateInfo();
        data.taskId = object.optString("task_id");
        data.imageUrl = object.optString("img");
        data.title = object.optString("title");
        data.desc = object.optString("desc");
        data.btnText = object.optString("bnt_desc");
        data.btnColor = object.optString("bnt_color");
        data.linkUrl = object.optString("url");
        data.showInterval = object.optString("interval");
        data.jumpType = object.optInt("url_type");
        // Any nonzero is_close value makes the prompt cancelable: 1 gives true, while a missing
        // key reads as 0 and gives false.
        data.cancelable = object.optInt("is_close") != 0;

        return data;
    }


    @Override
    public String toString() {
        return "UpdateInfo{" +
                "imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", btnText='" + btnText + '\'' +
                ", btnBgColor='" + btnColor + '\'' +
                ", cancelable=" + cancelable +
                ", jumpType=" + jumpType +
                ", linkUrl='" + linkUrl + '\'' +
                ", showInterval='" + showInterval + '\'' +
                ", taskId='" + taskId + '\'' +
                '}';
    }
}
