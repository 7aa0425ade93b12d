/*
 * Uploads a cover image as a multipart body and, on a "200" status, saves the returned cover URLs
 * on the current account. The constructor builds and sets the whole body before build(). Query
 * parameters pass coverType under the key vtype, plus a fixed gamecover_type of 1. The reply is
 * parsed once for status and again for data.user. The cloned account then goes through saveAccount
 * so listeners hear of the change.
 */
package app.net.request;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.ralviria.recordlib.service.util.LogHelper;

import feed.ResultCallback;
import app.common.helper.CommonHelper;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploading cover
 */
public class UploadCoverRequest extends SessionManager.SessionHttpMsg {

  public Bitmap cover;
  /**
   * Defaults to 1 and is sent as vtype. At 2 the reply's cover URLs are not copied, although the
   * account is still saved.
   */
  public int    coverType = 1;
  public String boundary;

  public UploadCoverRequest(boolean mPriority, Bitmap coverBitmap, byte[] binaryCoverData,
      ResultCallback mCb) {
    super(mPriority);
    this.cover = coverBitmap;
    setCallback(mCb);

    boundary = RecordManager.generateBoundary();
    // This boundary marks every part below and the closing line, so all of them must use the same
    // value.
    enableMultipartMode(boundary);

    byte[] useridBuffer = RecordManager.buildFormField(boundary, "userid",
        URLEncoder.encode(UserAccountManager.instance.getUserId())).getBytes();
    byte[] tokenBuffer = RecordManager.buildFormField(boundary, "token",
        URLEncoder.encode(SessionManager.instance.getToken())).getBytes();
    byte[] tuidBuffer = RecordManager.buildFormField(boundary, "tuid",
        URLEncoder.encode(UserAccountManager.instance.getUserId())).getBytes();
    // The cover bytes travel in a part named face, with file name face.jpg and type image/jpeg.
    byte[] faceBuffer = RecordManager.buildMultipartBody(boundary, "face", binaryCoverData,
        "image/jpeg", "face.jpg");

    String endBoundary = CommonHelper.appendTwoBuild(CommonHelper.builderOfString("\n\n--"),
        boundary, "\n");
    // Capacity equals the summed part lengths plus the closing boundary, which matches the five
    // puts below.
    ByteBuffer inputBuffer = ByteBuffer
        .allocate(useridBuffer.length + tokenBuffer.length + tuidBuffer.length + faceBuffer.length
            + endBoundary.length());
    inputBuffer.put(useridBuffer);
    inputBuffer.put(tokenBuffer);
    inputBuffer.put(tuidBuffer);
    inputBuffer.put(faceBuffer);
    inputBuffer.put(endBoundary.getBytes());

    // From here on the parameter holds the whole body, so the logged length includes the form
    // fields.
    binaryCoverData = inputBuffer.array();
    setReqBinaryData(binaryCoverData);
    LogHelper.d("AttribEditHelper",
        CommonHelper.builderOfString("UploadCoverMessage: binaryData.length = ")
            .append(binaryCoverData.length)
            .toString());

    build();
  }

  @Override
  public String getBaseUrl() {
    return CommonHelper.appendRBase(new StringBuilder(), "/user/videocover");
  }

  @Override
  public Map<String, String> getGetTextParam() {
    HashMap<String, String> params = new HashMap<>();
    CommonHelper.appendIntStrMap(new StringBuilder(), coverType, "", params, "vtype");
    params.put("gamecover_type", "1");
    return params;
  }

  @Override
  public Map<String, String> getPostTextParam() {
    return null;
  }

  @Override
  public int onRawResultContent(String content) {
    LogHelper.d("AttribEditHelper",
        new StringBuilder()
            .append("UploadCoverMessage onRawResultContent = ")
            .append(content)
            .toString());

    boolean isOk = false;
    if (!TextUtils.isEmpty(content)) {
      try {
        JSONObject jObj = new JSONObject(content);
        String status = jObj.optString("status");
        if (status.equals("200")) {
          isOk = true;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // Returns 1 only when status is "200" and data.user exists. Any other reply returns 2 and
    // saves nothing.
    if (isOk) {
      try {
        JSONObject jObj = new JSONObject(content);
        JSONObject dataObj = jObj.getJSONObject("data");
        JSONObject room = dataObj.getJSONObject("user");
        AccountInfo account = UserAccountManager.instance.getCurrentAccount().clone();
        // Only a bigCover change makes notifyChanges send code 3; a change to cover alone triggers
        // no code there.
        if (coverType != 2) {
          String coverUrl = room.optString("cover");
          String bigCover = room.optString("big_cover");
          account.cover = coverUrl;
          account.bigCover = bigCover;
        }
        UserAccountManager.instance.saveAccount(account);
        return 1;

      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      return 2;
    }

    return 2;
  }

}
