/*
 * Holds mutable, process-wide report values; both ids start at "-1" and the source starts empty.
 */
package app.chance;

import org.json.JSONObject;

public class ReportConfig {
    public static JSONObject extraInfo = null;
    public static String lastLiveId = "-1";
    public static String lastRoomId = "-1";
    public static String lastSource = "";
}
