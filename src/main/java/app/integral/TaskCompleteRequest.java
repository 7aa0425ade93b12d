/*
 * Posts a completed task id to the room server's integral task endpoint and turns the JSON reply
 * into a status code. The constructor records the callback and signature before storing the task
 * id. The overrides of SessionHttpMsg give the URL, the single POST field and the reply handling.
 */
package app.integral;

import android.text.TextUtils;

import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;
import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskCompleteRequest extends SessionManager.SessionHttpMsg {
    public int taskId;

    public TaskCompleteRequest(int taskId, ResultCallback callback) {
        super(false);
        setCallback(callback);
        addSignature();
        this.taskId = taskId;
    }

    @Override
    public String getBaseUrl() {
        String base = ServerUrls.getRoomUrl();
        String api = "/v1/integral/taskcomplete";
        return base + api;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        StringBuilder builder = new StringBuilder();
        Map<String, String> map = new HashMap<>();
        String name = "tid";
        // The task id goes into the map under the key "tid" through CommonHelper.appendIntStrMap,
        // along with a fresh builder and an empty string.
        CommonHelper.appendIntStrMap(builder, taskId, "", map, name);
        return map;
    }

    @Override
    public int onRawResultContent(String result) {
        // Returns 1 only when the reply's status is 200 or 40101, and stores that code as the
        // result object. An empty reply, unparsable JSON or any other status gives 2; a missing
        // status reads as 0. Example: {"status":40101} stores 40101 and returns 1.
        int status = 2;
        if (TextUtils.isEmpty(result)) {
            return status;
        }
        try {
            JSONObject resultObj = new JSONObject(result);
            int code = resultObj.optInt("status");
            if (code == 200) {
                setResultObject(200);
                status = 1;
            }
            if (code == 40101) {
                setResultObject(40101);
                status = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }
}
