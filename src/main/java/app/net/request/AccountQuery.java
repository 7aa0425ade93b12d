/*
 * Sends account queries and user appeal submissions. queryAccount sends only for a logged-in user:
 * it passes the user id to RecordManager.sendUserRequest and wraps the caller's callback in
 * AccountUpdateCallback. AppealRequest takes all its fields in the constructor and calls build()
 * last. It posts them to /sns/userAppeal and turns the reply into an AppealResult.
 */
package app.net.request;

import com.app.search.db.RecordManager;

import feed.ResultCallback;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Account query and user appeal requests
 */
public class AccountQuery {

  /**
   * When no user is logged in nothing is sent, and the callback is never called.
   */
  public static void queryAccount(ResultCallback callback, String tag) {
    if (UserAccountManager.instance.isLoggedIn()) {
      RecordManager.sendUserRequest(UserAccountManager.instance.getUserId(), 0,
          new AccountUpdateCallback(callback), tag);
    }
  }

  public static class AppealResult {

  }

  public static class AppealRequest extends SessionManager.SessionHttpMsg {
    public String looktext = "";
    public String email;
    public String appeal;
    public String uid;
    public int type;
    public int score;

    public AppealRequest(ResultCallback mCb, String email, String appeal, String looktext,
        String uid, int type, int score) {
      super(true);
      this.mCb = mCb;
      this.email = email;
      this.appeal = appeal;
      this.looktext = looktext;
      this.uid = uid;
      this.type = type;
      this.score = score;
      build();
    }

    @Override
    public String getBaseUrl() {
      return CommonHelper.appendRBase(new StringBuilder(), "/sns/userAppeal");
    }

    @Override
    public Map<String, String> getGetTextParam() {
      return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
      HashMap<String, String> params = new HashMap<>();
      params.put("uid", uid);
      params.put("email", email);
      params.put("looktext", looktext);
      params.put("appeal", appeal);
      // A nonzero type sends type and score, so type 3 with score 5 gives type=3 and score=5. Type
      // 0 sends appeal_tag=0 and leaves both out.
      if (type != 0) {
        params.put("type", String.valueOf(type));
        params.put("score", String.valueOf(score));
      } else {
        params.put("appeal_tag", String.valueOf(0));
      }
      return params;
    }

    @Override
    public int onRawResultContent(String content) {
      try {
        // Empty content returns 2 without parsing. A reply with no data object throws inside the
        // try and also returns 2.
        if (content.isEmpty()) {
          return 2;
        }
        JSONObject contentObj = new JSONObject(content);
        JSONObject data = contentObj.optJSONObject("data");
        AppealResult result = new AppealResult();
        data.optString("appealid");
        data.optString("lasttime");
        setResultObject(result);
        return 1;
      } catch (Exception e) {
        e.printStackTrace();
        return 2;
      }
    }

  }

}
