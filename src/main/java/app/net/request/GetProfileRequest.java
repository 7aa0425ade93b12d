package app.net.request;

import android.text.TextUtils;

import com.app.user.account.AccountInfo;

import feed.ResultCallback;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests a user's voice home profile
 */
public class GetProfileRequest extends SessionManager.SessionHttpMsg {

  public String userId;
  public String roomId;
  public int    examine;

  /**
   * Leaves roomId empty, so no room_id is posted.
   */
  public GetProfileRequest(String userId, int examine,
      ResultCallback callback) {
    super(true);
    this.userId = userId;
    this.roomId = "";
    this.examine = examine;
    setCallback(callback);

    setCanBatch(true);
    addSignature();
    build();
  }

  /**
   * GetProfileRequest with roomId
   */
  public GetProfileRequest(String userId, String roomId, int examine,
      ResultCallback callback) {
    super(true);
    this.userId = userId;
    this.roomId = roomId;
    this.examine = examine;
    setCallback(callback);

    setCanBatch(true);
    addSignature();
    build();
  }

  @Override
  public String getBaseUrl() {
    return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/braravel/getprofile");
  }

  @Override
  public Map<String, String> getGetTextParam() {
    HashMap<String, String> parameters = new HashMap<>();
    CommonHelper.appendIntStrMap(CommonHelper.putMapNewBuilder(parameters, "userid", this.userId),
        examine, "", parameters, "examine");
    String sceneId = null;
    if (!TextUtils.isEmpty(sceneId)) {
      parameters.put("scene_id", sceneId);
    }
    String appId = null;
    if (!TextUtils.isEmpty(appId)) {
      parameters.put("app_id", appId);
    }
    return parameters;
  }

  @Override
  public Map<String, String> getPostTextParam() {
    HashMap<String, String> params = new HashMap<>();
    if (!TextUtils.isEmpty(roomId)) {
      params.put("room_id", roomId);
    }
    return params;
  }

  @Override
  public int onRawResultContent(String content) {
    // fromProfile set with mergePending = 1 marks a profile result. saveAccount then merges it
    // into the current account instead of replacing it, and resets mergePending to 0.
    AccountInfo result = AccountInfo.parseUserInfo(content, 2);
    result.fromProfile = true;
    result.mergePending = 1;
    setResultObject(result);
    // Fills extraD on the current account only while it is empty; an existing value is kept.
    if (TextUtils.isEmpty(UserAccountManager.instance.getCurrentAccount().extraD)) {
      UserAccountManager.instance.getCurrentAccount().extraD = result.extraD;
    }
    return 1;
  }

}
