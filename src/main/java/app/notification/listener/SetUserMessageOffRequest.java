/*
 * Posts a message-off setting for a host to /converse/setUserMessageOff. The POST body carries
 * hostid, type and the shared push report parameters. Type 3 adds start and end hours shifted from
 * local time by the device's zone and DST offsets, and type 2 adds the room id. For status 200 the
 * reply's data.code string becomes the result object.
 */
package app.notification.listener;

import com.torrovex.push.common.utils.PushReportUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager.SessionHttpMsg;

public class SetUserMessageOffRequest extends SessionHttpMsg {
    public int endTime;
    public String hostId;
    public String roomId;
    public int startTime;
    public String type;

    public SetUserMessageOffRequest(String hostId, int type, String roomId, int startTime, int endTime, ResultCallback callback) {
        super(false);
        this.hostId = hostId;
        this.roomId = roomId;
        this.type = String.valueOf(type);
        this.startTime = startTime;
        this.endTime = endTime;
        setCallback(callback);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/converse/setUserMessageOff");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> param = new HashMap();
        param.put("hostid", this.hostId);
        param.put("type", this.type);
        // Zone and DST offsets in whole hours, subtracted from the local hour values
        int zoneOffHour = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 3600000;
        int dstOffHour = Calendar.getInstance().get(Calendar.DST_OFFSET) / 3600000;
        if (this.type.equals("3")) {
            // Integer division drops partial hours, so a +5:30 zone (19800000 ms) counts as 5 and
            // a start of 22 is sent as 17. The result is not wrapped into 0 to 23: a start of 2 at
            // +8:00 is sent as -6.
            param.put("statstime", String.valueOf((this.startTime - zoneOffHour) - dstOffHour));
            param.put("endtime", String.valueOf((this.endTime - zoneOffHour) - dstOffHour));
        }
        if (this.type.equals("2")) {
            param.put("rid", this.roomId);
        }
        // Added last, so common parameters with the same names replace hostid, type, rid or the
        // hour values.
        param.putAll(PushReportUtil.getCommonParams());
        return param;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        try {
            JSONObject resp = new JSONObject(content);
            // Returns 1 for every reply. The result object is set only for status 200 with a
            // data.code string; a parse error or missing field leaves it unset.
            if (resp.getInt("status") == 200) {
                setResultObject(resp.getJSONObject("data").getString("code"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
