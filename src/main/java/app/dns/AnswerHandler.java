/*
 * Parses a JSON DNS answer given to the HTTP listener and adds each A-record address to a list the
 * caller supplies. Every other callback does nothing, so results reach the caller only through
 * that shared list, which the caller keeps and reads afterwards.
 */
package app.dns;

import android.text.TextUtils;

import com.app.common.http.HttpMsg;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerHandler extends HttpMsg.ListenerAdapter {

    /**
     * Owned by the caller. onResponse only appends and never clears, so addresses added earlier
     * stay in the list.
     */
    public final List addresses;

    public AnswerHandler(List addresses) {
        this.addresses = addresses;
    }

    @Override
    public void onResponse(int statusCode,
            HashMap<String, String> headers,
            int action,
            String responseMessage,
            int requestCode) {

        try {
            // Invalid JSON or a missing "Answer" key throws JSONException, because get throws
            // rather than returning null. The exception is caught, and the list keeps whatever was
            // appended before the failure.
            JSONObject jsonObject = new JSONObject(responseMessage);
            JSONArray answer = (JSONArray) jsonObject.get("Answer");
            if (answer != null && answer.length() != 0) {
                int len = answer.length();

                for (int i = 0; i < len; i++) {
                    JSONObject record = (JSONObject) answer.get(i);
                    String typeStr = record.getString("type");
                    if (!TextUtils.isEmpty(typeStr)) {
                        // Empty strings are already excluded, so this matches only the type string
                        // "1", the DNS A record. Other record types in the same answer are
                        // skipped.
                        if ("1".contains(typeStr)) {
                            // The name and TTL fields must be present. A record without them
                            // throws and ends parsing of the records after it.
                            String name = record.getString("name");
                            int ttl = record.getInt("TTL");
                            String ip = record.getString("data");
                            if (!TextUtils.isEmpty(ip)) {
                                // The data field holds a literal address, so getByName only parses
                                // it. A value that cannot be parsed throws UnknownHostException,
                                // which also stops the loop.
                                addresses.add(InetAddress.getByName(ip));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSocketTimeOut(Exception e) {
    }
}
