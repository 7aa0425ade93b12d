/*
 * Session HTTP request that posts the user id and two client IP strings to the /init/getippush
 * path. The callback is registered at construction. onRawResultContent decides the outcome: on
 * success it stores the raw reply as the result object and returns 1, and on failure it returns 2.
 */
package app.chance;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class IpPushRequest extends SessionManager.SessionHttpMsg {
   public String clientIp;
   public String clientIp2;

   public IpPushRequest(String clientIp, String clientIp2, ResultCallback callback) {
      super(true);
      this.clientIp = clientIp;
      this.clientIp2 = clientIp2;
      this.setCallback(callback);
   }

   public String getBaseUrl() {
      return CommonHelper.appendRBase(new StringBuilder(), "/init/getippush");
   }

   public Map<String, String> getGetTextParam() {
      return null;
   }

   /**
    * Null or empty IPs are sent as empty strings, so cip and cip2 are always present. uid comes
    * from the shared UserAccountManager instance.
    */
   public Map<String, String> getPostTextParam() {
      HashMap params = new HashMap();
      params.put("uid", UserAccountManager.instance.getUserId());
      String value = this.clientIp;
      if (TextUtils.isEmpty(value)) {
         value = "";
      }

      params.put("cip", value);
      value = this.clientIp2;
      if (TextUtils.isEmpty(value)) {
         value = "";
      }

      params.put("cip2", value);
      return params;
   }

   public int onRawResultContent(String content) {
      int result;
      if (TextUtils.isEmpty(content)) {
         result = 2;
      } else {
         boolean isSuccess;
         checkStatus: {
            try {
               // A missing status field reads as 0, and malformed JSON throws JSONException; both
               // fall through to isSuccess = false. For example, a reply of {"status":500} returns
               // 2.
               if (new JSONObject(content).optInt("status") == 200) {
                  isSuccess = true;
                  break checkStatus;
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }

            isSuccess = false;
         }

         if (isSuccess) {
            this.setResultObject(content);
            result = 1;
         } else {
            result = 2;
         }
      }

      return result;
   }
}
