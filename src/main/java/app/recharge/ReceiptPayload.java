/*
 * Builds a JSON text holding uid and code and caches it, so serialization happens only once.
 */
package app.recharge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptPayload {

    public String uid;
    public String code;

    public JSONObject jsonObject;
    public String cachedJson;

    public ReceiptPayload(String uid, String code) {
        this.uid = uid;
        this.code = code;
    }

    @Override
    public String toString() {

        // Once cachedJson is set, later changes to uid or code no longer show up in the result.
        if(!TextUtils.isEmpty(cachedJson)) {
            return cachedJson;
        }

        if(jsonObject == null) {
            try {
                JSONObject json = new JSONObject();
                // The empty-string concatenation turns a null uid or code into the text "null"
                // rather than leaving the key out.
                json.put("uid", "" + uid);
                json.put("code", "" + code);
                jsonObject = json;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // If a caller has already set jsonObject while cachedJson is empty, this whole block
            // is skipped and toString returns cachedJson as it stands, possibly null.
            if(jsonObject != null)
                cachedJson = jsonObject.toString();
        }

        return cachedJson;
    }
}
