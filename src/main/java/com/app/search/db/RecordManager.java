/*
 * Static helpers for several flows: the last stage of an image upload, logout and forbid handling,
 * login-type and social-code mappings, text cleanup, dialog builders, AES string helpers,
 * analytics event builders and country lookup. An upload starts in onImageSelect, which queues an
 * ImageUploadTask. That task calls compressImageUri to write a JPEG under createCoverPath and asks
 * for a target URL, and UploadRunnable then calls uploadImage, which PUTs the file and deletes it.
 * Failing steps use deleteFileQuietly to drop the temporary file. Both logout methods run the same
 * sequence: report, logout, session end, message list reset and database close. getCountryCode
 * shares CountryHelper.cachedCountry with other code.
 */
package com.app.search.db;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.app.live.activity.BaseActivity;
import com.app.live.activity.VideoListActivity;
import com.app.security.util.MyAlertController;
import com.app.user.account.AccountInfo;
import com.app.user.account.UserForbidBO;
import com.app.user.account.social.model.db.DBSnsAcPo;
import com.app.user.account.social.presenter.util.SocialConst;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.login.view.ui.GenderSelectLayout;
import com.appsflyer.AppsFlyerLib;
import com.ralviria.recordlib.service.util.BaseMediaHelper;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import app.core.CountryHelper;
import app.context.AppContext;
import app.core.base.util.DensityUtil;
import feed.ResultCallback;
import app.toast.BackgroundExecutor;
import app.toast.ToastUtils;
import base.app.config.BatchConfig;
import app.ui.dialog.MemoryDialog;
import app.ui.dialog.AlertDialogCompat;
import app.data.job.MsgDbHelper;
import app.msg.ui.MessageListPresenter;
import app.letter.message.AppUtils;
import app.flavor.live.login.LoginBase;
import app.crash.PrefsHelper;
import app.cache.ContentBuilder;
import app.cache.task.EventTracker;
import app.cache.task.MainActiveReporter;
import base.app.user.ErrorTips;
import app.net.request.UserAccountManager;
import app.net.request.GetProfileRequest;
import visitor.login.status.VoiceCheckItem;
import app.user.session.SessionManager;
import app.user.offon.SwitchSetRequest;
import app.user.upload.UploadCallback;
import com.im.imlogic.utils.Base64Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordManager {
    public static int sequence = 0;
    public static int retryCount = 0;

    /**
     * Parses a forbid response into a UserForbidBO, then logs the user out and opens the video
     * list in its login-with-forbid mode. A parse failure, such as bad JSON or a missing "data"
     * object, is swallowed. The BO keeps whatever fields were set before the failure, and the
     * logout and launch still run.
     */
    public static void handleUserForbidden(String rawResponse, String url, int errCode) {
        JSONObject temp;
        UserForbidBO bo = new UserForbidBO();
        try{
            JSONObject result = new JSONObject(rawResponse);
            temp = result.optJSONObject("data");
            bo.uid = temp.optString("uid");
            bo.nickname = temp.optString("nickname");
            bo.lastTime = temp.optLong("lasttime");
            bo.type = temp.optInt("type");
            bo.descType = temp.optInt("desctype");
            bo.text = temp.optString("text");
            bo.shortId = temp.optString("short_id");
            bo.face = temp.optString("face");

            //是否有更详细的封禁信息
            temp = temp.optJSONObject("forbid_info");
            // When forbid_info exists, its type and warning text replace the values read from
            // data, and subType is added. bo.images is assigned only here, as an empty list when
            // the array is absent or empty.
            if(temp != null){
                bo.type = temp.optInt("type");
                bo.subType = temp.optInt("sub_type");
                bo.text = temp.optString("warningmsg");
                JSONArray array = temp.optJSONArray("images");
                ArrayList<String> images = new ArrayList<String>();
                if(array != null && array.length() > 0){
                    for(int i = 0; i < array.length(); i++){
                        images.add(array.optString(i));
                    }
                }
                bo.images = images;
            }
        }catch (Exception e){
        }
        LogHelper.d("UserForbidHelper", "startLogin USER_FORBIDEN url = " + url + " rawResponse = " + rawResponse);
        // The logout runs first, with source 2 and the server's error code, so the forbid screen
        // opens on a logged-out state.
        logoutBasedOnErrCode(2, errCode);
        VideoListActivity.launchWithLoginAndForbid(BloodEyeApplication.instance, 15, 34, 6, null, null, bo);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds a profile request that skips reporting and carries the session tag, then hands it to
     * HttpManager.
     */
    public static void sendUserRequest(String param, int type, ResultCallback callback, String tag) {
        GetProfileRequest request = new GetProfileRequest(param, type, callback);
        request.setReport(false);
        request.setSessionTag(tag);
        HttpManager.getInstance().sendMessage(request);
    }

    /**
     * Stores today's marker under a key that includes the current user id, so each account keeps
     * its own last check-in value.
     */
    public static void recordCheckInDate(){
        Calendar calendar = Calendar.getInstance();
        // The year is followed by the day of the year with no separator or padding. The value
        // suits equality checks only, since as strings day 100 sorts before day 45.
        String currentDate = calendar.get(Calendar.YEAR) + "" + calendar.get(Calendar.DAY_OF_YEAR);
        PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
        prefsHelper.putString("latest_check_in_date_" + UserAccountManager.instance.getUserId(), currentDate);
        LogHelper.d("CheckInDate", "--" + currentDate + "--");
    }

    /**
     * Trims the ends, strips wide and no-break spaces at the ends, and collapses runs of ASCII
     * spaces inside the text. For example, "  a   b " trims to "a   b", splits into
     * ["a","","","b"] and rebuilds as "a b". Null and "" are returned unchanged.
     */
    public static String normalizeSpaces(String ss) {
        if (TextUtils.isEmpty(ss))
            return ss;

        ss = ss.trim();

        // String.trim only removes characters up to U+0020, so the wide spaces at the ends are
        // removed in a separate step.
        ss = trimIdeographicSpaces(ss);

        String[] paramsArray = ss.split(" ");
        // split never returns null here; a length of 1 means no ASCII space is left, so the text
        // is already normal.
        if (paramsArray == null || paramsArray.length == 1) {
            return ss;
        } else {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < paramsArray.length; index++) {
                // Empty pieces come from consecutive spaces or a leading space and are dropped;
                // the last trailing space is removed by the trim below.
                if(!TextUtils.isEmpty(paramsArray[index])) {
                    builder.append(paramsArray[index] + " ");
                }
            }
            ss = builder.toString().trim();
        }
        return ss;
    }

    /**
     * Starts the AppsFlyer SDK only when BatchConfig enables it. The active-user reporter runs on
     * the background executor either way.
     */
    public static void reportAliveTracking() {
        if(BatchConfig.getInstance().isAppsFlyerEnabled()){
            AppsFlyerLib.getInstance().start(BloodEyeApplication.instance, BatchConfig.appsFlyerKey);
        }
        Runnable task = new MainActiveReporter();
        BackgroundExecutor.execute(task);
        AppUtils.logIfEnabled("mainActiveTracker", " reportAlive ", true);
    }

    /**
     * Fills a logout event with uid, mapped login type, source and error code. Without a current
     * account it returns at once, so no event is built.
     */
    public static void reportLogout(int source, int errorCode) {
        AccountInfo account = UserAccountManager.instance.getCurrentAccount();
        if (account == null) {
            return;
        }
        ContentBuilder builder = EventTracker.createDefault("kewl_user_logout");
        builder.putString("uid", account.uid == null ? "" : account.uid);
        // kid2 is the statistics code from mapLoginTypeToStat; for example, login type 104 gives
        // 6.
        int kid2 = mapLoginTypeToStat(account.loginType.code);
        builder.values.put("kid2", kid2);
        builder.values.put("source", source);
        builder.values.put("errorcode", errorCode);
    }

    /**
     * Fills a customer-service event with page, type and action values. No account check is made.
     */
    public static void reportCustomerService(int pages, int types, int act) {
        ContentBuilder builder = EventTracker.create("kewl_customerservice");
        builder.values.put("pages", pages);
        builder.values.put("types", types);
        builder.values.put("act", act);
    }

    /**
     * Fills the notice statistics event with one count per message category; userid2 becomes ""
     * when no user id is known.
     */
    public static void reportNoticeStats(int page, int logs, int notice, int pinterruption, int stranger1, int system, int stranger2, int mini, int follows) {
        ContentBuilder builder = EventTracker.createDefault("kewl_notice_sr");
        String userId = UserAccountManager.instance.getUserId();
        builder.putString("userid2", userId == null ? "" : userId);
        builder.values.put("page", page);
        builder.values.put("logs", logs);
        builder.values.put("notice", notice);
        builder.values.put("pinterruption", pinterruption);
        builder.values.put("stranger1", stranger1);
        builder.values.put("system", system);
        builder.values.put("stranger2", stranger2);
        builder.values.put("mini", mini);
        builder.values.put("follows", follows);
    }

    /**
     * Shows and logs a toast shaped as "tip:append...:millis:network error text". For example, tag
     * "t" with no registered tip and appends ("x", "") gives "t:x:<millis>:" followed by the
     * localized error.
     */
    public static void showNetworkError(String tag, String ...append) {
        StringBuilder sb = new StringBuilder();
        String tips = ErrorTips.tips.get(tag);
        // Falls back to the raw tag when ErrorTips has no text for it, so the toast always begins
        // with something identifying.
        sb.append(TextUtils.isEmpty(tips) ? tag : tips);
        sb.append(":");

        for(int index = 0; index < append.length; index ++){
            if(!TextUtils.isEmpty(append[index])){
                sb.append(append[index]);
                sb.append(":");
            }
        }
        // The timestamp makes each message unique, which helps match a toast to its log line.
        sb.append(System.currentTimeMillis());
        sb.append(":");
        sb.append(AppContext.getContext().getString(com.app.livesdk.R.string.tips_network_error));
        String msg = sb.toString();
        ToastUtils.showTextToast(AppContext.application, sb.toString(), Toast.LENGTH_SHORT);
        // A new Throwable is created only to record the caller's stack in the log; nothing is
        // thrown.
        LogHelper.d("NetworkToastHelper", "showNetworkError, " + msg + "\n" + Log.getStackTraceString(new Throwable()));
    }

    /**
     * Same message layout as showNetworkError, ending with the network-unstable string instead.
     */
    public static void showNetworkUnstable(String tag, String ...append) {
        StringBuilder sb = new StringBuilder();
        String tips = ErrorTips.tips.get(tag);
        sb.append(TextUtils.isEmpty(tips) ? tag : tips);
        sb.append(":");

        for(int index = 0; index < append.length; index ++){
            if(!TextUtils.isEmpty(append[index])){
                sb.append(append[index]);
                sb.append(":");
            }
        }
        sb.append(System.currentTimeMillis());
        sb.append(":");
        sb.append(AppContext.getContext().getString(com.app.livesdk.R.string.network_unstable));
        String msg = sb.toString();
        ToastUtils.showTextToast(AppContext.application, sb.toString(), Toast.LENGTH_SHORT);
        LogHelper.d("NetworkToastHelper", "showNetworkUnstable, " + msg + "\n" + Log.getStackTraceString(new Throwable()));
    }

    /**
     * Copies the eight fields one by one into a new BO; null input gives null. toDbSnsAcPo is the
     * reverse mapping.
     */
    public static SnsAccountBO toSnsAccountBO(DBSnsAcPo acPo){
        if(acPo == null)
            return null;

        SnsAccountBO snsAccountBO = new SnsAccountBO();
        snsAccountBO.snsName = acPo.getSnsName();
        snsAccountBO.uid = acPo.getUid();
        snsAccountBO.snsUid = acPo.getSnsUid();
        snsAccountBO.userName = acPo.getUserName();
        snsAccountBO.snsLink = acPo.getSnsLink();
        snsAccountBO.snsAccessToken = acPo.getSnsAccessToken();
        snsAccountBO.bindStatus = acPo.getBindStatus();
        snsAccountBO.isPublic = acPo.getIsPublic();
        return snsAccountBO;
    }

    /**
     * Reverse of toSnsAccountBO, copying the same eight fields into a new persistence object; null
     * gives null.
     */
    public static DBSnsAcPo toDbSnsAcPo(SnsAccountBO bo){
        if(bo == null)
            return null;

        DBSnsAcPo po = new DBSnsAcPo();
        po.setSnsName(bo.snsName);
        po.setUid(bo.uid);
        po.setSnsUid(bo.snsUid);
        po.setUserName(bo.userName);
        po.setSnsLink(bo.snsLink);
        po.setSnsAccessToken(bo.snsAccessToken);
        po.setBindStatus(bo.bindStatus);
        po.setIsPublic(bo.isPublic);

        return po;
    }

    /**
     * Maps six numeric codes to social names and back with snsNameToCode, so "104" gives the phone
     * name, which maps back to "104". Empty or unknown codes give "".
     */
    public static String snsCodeToName(String code){
        if(TextUtils.isEmpty(code))
            return "";

        if(code.equals("105")){
            return SocialConst.SnsName.Instagram.name;
        }else if(code.equals("103")){
            return SocialConst.SnsName.Twitter.name;
        }else if(code.equals("102")){
            return SocialConst.SnsName.YouTube.name;
        }else if(code.equals("101")){
            return SocialConst.SnsName.Facebook.name;
        }else if(code.equals("104")){
            return SocialConst.SnsName.Phone.name;
        }else if(code.equals("108")){
            return SocialConst.SnsName.Email.name;
        }else {
            return "";
        }
    }

    /**
     * Names are compared with equals, so matching is case-sensitive. An unknown or empty name
     * gives "".
     */
    public static String snsNameToCode(String name){
        if(TextUtils.isEmpty(name))
            return "";

        if(name.equals(SocialConst.SnsName.Instagram.name)){
            return "105";
        }else if(name.equals(SocialConst.SnsName.Twitter.name)){
            return "103";
        }else if(name.equals(SocialConst.SnsName.YouTube.name)){
            return "102";
        }else if(name.equals(SocialConst.SnsName.Facebook.name)){
            return "101";
        }else if(name.equals(SocialConst.SnsName.Phone.name)){
            return "104";
        }else if(name.equals(SocialConst.SnsName.Email.name)){
            return "108";
        }else {
            return "";
        }
    }

    /**
     * Strips characters 12288 (U+3000 ideographic space) and 160 (U+00A0 no-break space) from both
     * ends, leaving ASCII whitespace alone. Null and "" are returned as is.
     */
    public static String trimIdeographicSpaces(String ss) {
        if (ss == null || ss.length() == 0)
            return ss;

        char[] sc = ss.toCharArray();
        int st = 0, len = sc.length - 1;

        while ((st <= len) && ((sc[st] == 12288) || (sc[st] == 160))) {
            st++;
        }

        while ((st <= len) && ((sc[len] == 12288) || (sc[len] == 160))) {
            len--;
        }

        // The count len - st + 1 is zero when every character was stripped. For example, two
        // U+3000 characters end with st = 2 and len = 1, which gives "".
        return new String(sc, st, len - st + 1);
    }

    /**
     * Sends the file body by HTTP PUT to putUrl on the calling thread and blocks until the
     * response code arrives. Progress goes to onUploadStart, success to onUploadDone with cdnUrl,
     * and failures to onUploadProgress with a code. Once the connection step is reached, the
     * finally block deletes the file on every path.
     */
    public static void uploadImage(Uri imageUri, String imageFilePath, String putUrl, String cdnUrl, UploadCallback callback) {
        // Code 6 marks a missing upload URL. The temporary file is removed here because this
        // return happens before the try whose finally would delete it.
        if (TextUtils.isEmpty(putUrl)) {
            if (null != callback) {
                callback.onUploadProgress(6, imageUri, "uploadImage uploadUrl empty");
            }
            deleteFileQuietly(imageFilePath);
            LogHelper.d("LiveReportUtil", "uploadImage uploadUrl empty");
            return;
        }

        File f = new File(imageFilePath);
        // Code 1 marks a missing file. No delete is needed since there is nothing at the path.
        if (!f.exists() || !f.isFile()) {
            if (null != callback) {
                callback.onUploadProgress(1, imageUri, "uploadImage file not exist");
            }
            LogHelper.d("LiveReportUtil", "uploadImage: file not exist");
            return;
        }

        long fileLength = f.length();
        // Repeats the 1 to 5242880 byte size check made in ImageUploadTask and deletes the file
        // when it fails.
        if (fileLength <= 0 || fileLength > 5242880L) {
            if (null != callback) {
                callback.onUploadProgress(2, imageUri, "uploadImage failed fileLength = " + fileLength);
            }
            deleteFileQuietly(imageFilePath);
            LogHelper.d("LiveReportUtil", "uploadImage failed fileLength = " + fileLength);
            return;
        }

        HttpURLConnection conn = null;
        try {
            URL url_con = new URL(putUrl);
            conn = (HttpURLConnection) url_con.openConnection();

            if (conn == null) {
                if (null != callback)
                    callback.onUploadProgress(7, imageUri, "uploadImage conn == null");
                LogHelper.d("LiveReportUtil", "uploadImage: conn == null");
                return;
            }
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // PUT with output enabled sends the file as the request body, with 15 s to connect and
            // 20 s to read the reply.
            conn.setRequestMethod("PUT");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 1.1.4322;");
            conn.setRequestProperty("Pragma", "no-cache");
            conn.setRequestProperty("Cache-Control", "no-cache");
            conn.setRequestProperty("Accept-Encoding", "gzip");

            // If the file cannot be opened, the return below still passes through the outer
            // finally, which disconnects and deletes the file.
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(f);
            } catch (Exception e) {
                e.printStackTrace();
                String error = "uploadImage: FileInputStream Exception = " + e;
            }

            if (null == fs) {
                if (null != callback)
                    callback.onUploadProgress(7, imageUri, "FileInputStream == null");
                LogHelper.d("LiveReportUtil", "uploadImage: FileInputStream == null");
                return;
            }

            OutputStream os = null;
            try {
                os = conn.getOutputStream();
            } catch (Exception e) {
                e.printStackTrace();
                String error = "uploadImage: getOutputStream Exception = " + e;
            }

            // The file stream is already open at this point, so it is closed before reporting code
            // 7 and returning.
            if (null == os) {
                try {
                    fs.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (null != callback)
                    callback.onUploadProgress(7, imageUri, "getOutputStream == null");
                LogHelper.d("LiveReportUtil", "uploadImage: getOutputStream == null");
                return;
            }

            // The byte target is fixed to the size measured before upload, so the loop never sends
            // more than that many bytes.
            long fix = fileLength;
            byte[] buf = new byte[65536];
            int bytesRead = 0;
            long UPLOADED_BYTES = 0;

            // The loop ends at the target or at end of file. A read or write exception only breaks
            // out, and the response code is still requested.
            while (UPLOADED_BYTES < fix) {
                try {
                    bytesRead = fs.read(buf);
                    if (bytesRead == -1) {
                        break;
                    } else if (bytesRead == 0) {
                        continue;
                    }
                    os.write(buf, 0, bytesRead);
                    UPLOADED_BYTES += bytesRead;
                    // For example, a 200000-byte file after the first 65536-byte chunk gives 65536
                    // / 200000 * 100 = 32.768, which truncates to 32.
                    int percentage = (int) ((float) UPLOADED_BYTES / fix * 100.0);
                    if (null != callback) {
                        callback.onUploadStart(imageUri, percentage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            // Closing the output stream completes the request body; getResponseCode then waits for
            // the server's reply.
            fs.close();
            os.close();
            int res = conn.getResponseCode();

            // Only 200 counts as success; any other status, including other 2xx codes, is reported
            // as code 7.
            if (res == HttpURLConnection.HTTP_OK) {
                //上传成功
                if (null != callback) {
                    // The caller gets cdnUrl, the address for reading the image, not the PUT
                    // target.
                    callback.onUploadDone(imageUri, "", cdnUrl);
                }
                LogHelper.d("LiveReportUtil", "uploadImage: onSuccess");
            } else {
                //上传失败
                if (null != callback) {
                    callback.onUploadProgress(7, imageUri, "resultCode = " + res);
                }
                LogHelper.d("LiveReportUtil", "uploadImage: onFailed code = " + res);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onUploadProgress(4, imageUri, "Exception = " + e);
            }
            LogHelper.d("LiveReportUtil", "uploadImage: Exception = " + e);
        } finally {
            if (null != conn) {
                try {
                    conn.disconnect();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Runs after success too, so the temporary JPEG never outlives this call once the try
            // is entered.
            deleteFileQuietly(imageFilePath);
        }
    }

    /**
     * Copies the trimmed text. A null data value throws inside the try and is only logged.
     */
    public static void copyToClipboard(String data, Context context) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            cmb.setText(data.trim());
        } catch (Exception exp) {
            LogHelper.d("SnsUtils", "CopyToClipBoard Exception = " + exp);
        }
    }

    /**
     * @return 1 成功；2 失败
     */
    public synchronized static int parseResultStatus(String jsonStr) {
        // The status field is read as a string and parsed as an int. Only 200 gives 1, while a
        // missing field, non-numeric text or any other number gives 2.
        int result_code = 2;
        int code = 0;
        try {
            JSONObject obj = new JSONObject(jsonStr);
            String statusStr = obj.getString("status");
            code =
                    Integer.parseInt(statusStr);
            if (code == 200) {
                result_code = 1;
            }
        } catch (JSONException | NumberFormatException e) {
            result_code = 2;
            e.printStackTrace();
        }
        return result_code;
    }

    /**
     * The boundary is "----" plus the Base64 of "abc" and the current milliseconds, so two calls
     * in the same millisecond return the same boundary.
     */
    public static String generateBoundary(){
        String tmp = "abc" + System.currentTimeMillis();
        return "----" + Base64Utils.encode(tmp.getBytes());
    }

    /**
     * Builds one text part such as "\n--B\nContent-Disposition: form-data; name=\"k\"\n\nv\n". It
     * uses bare \n line breaks and starts with one, so parts can be joined end to end.
     */
    public static String buildFormField(String boundary, String key, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n--");
        sb.append(boundary);
        sb.append("\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(key);
        sb.append("\"\n\n");
        sb.append(value);
        sb.append("\n");

        return sb.toString();
    }

    /**
     * Returns the part header followed directly by the raw file bytes; nothing is appended after
     * the file data.
     */
    public static byte[] buildMultipartBody(String boundary, String key, byte[] fileData, String dataFormat, String dataFileName) {
        StringBuilder sb = new StringBuilder();

        sb.append("\n--");
        sb.append(boundary);
        sb.append("\n");
        sb.append("Content-Disposition: form-data; name=\"");
        sb.append(key);
        sb.append("\"");
        sb.append("; filename=\"");
        sb.append(dataFileName);
        sb.append("\"\n");
        sb.append("Content-Type: ").append(dataFormat).append("\n\n");

        // The buffer is sized from the encoded header bytes rather than the string length, so
        // non-ASCII names or keys still fit exactly.
        byte[] data = sb.toString().getBytes();

        ByteBuffer result = ByteBuffer.allocate(data.length + fileData.length);
        result.put(data);
        result.put(fileData);
        return result.array();
    }

    /**
     * Wraps the URL and callback in a SwitchSetRequest and queues it on HttpManager.
     */
    public static void sendUploadRequest(String url, ResultCallback cb){
        SwitchSetRequest requset = new SwitchSetRequest(url, cb);
        HttpManager.getInstance().sendMessage(requset);
    }

    /**
     * Returns true for any of the three genders. Otherwise it returns whether param is non-empty;
     * for example, a null gender with param "" gives false.
     */
    public static boolean resolveGenderParam(GenderSelectLayout.GENDER gender, String param){
        String genderStr = param;
        if (gender == GenderSelectLayout.GENDER.MALE) {
            genderStr = "1";
        } else if (gender == GenderSelectLayout.GENDER.FEMALE) {
            genderStr = "0";
        } else if (gender == GenderSelectLayout.GENDER.SECRET) {
            genderStr = "-1";
        }
        return !TextUtils.isEmpty(genderStr);
    }

    /**
     * Encodes at JPEG quality 100 in memory; a null bitmap gives an empty array, not null.
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        return outputStream.toByteArray();
    }

    /**
     * Opens the Uri through the content resolver, decodes it and writes it as a quality-50 JPEG
     * into the covers folder, returning that path. It returns "" for a null Uri, no resolver, no
     * stream, an undecodable image or any exception.
     */
    public static String compressImageUri(Uri imageUri) {
        if (imageUri == null) {
            return "";
        }

        ContentResolver resolver = AppContext.application.getContentResolver();
        if (resolver == null) {
            return "";
        }

        InputStream is = null;
        BufferedOutputStream bos = null;
        String outputPath = "";
        try {
            is = resolver.openInputStream(imageUri);
            if (is == null) {
                return "";
            }

            // The file name is the current time in milliseconds, so two calls in the same
            // millisecond write to the same file.
            outputPath = createCoverPath(System.currentTimeMillis() + "");
            // The output file is created before decoding, which is why a failed decode has to
            // delete it.
            bos = new BufferedOutputStream(new FileOutputStream(new File(outputPath)));
            //图片压缩BEGIN
            Bitmap bm = BitmapFactory.decodeStream(is);
            if (bm == null) {
                deleteFileQuietly(outputPath);
                return "";
            }

            // decodeStream without options decodes at full resolution, so the bitmap's memory
            // grows with the source image's pixel count.
            bm.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            //图片压缩END
            return outputPath;
        } catch (Exception e) {
            e.printStackTrace();
            deleteFileQuietly(outputPath);
            LogHelper.d("LiveReportUtil", "compressFileByUri: Exception = " + e);
        } finally {
            // Closing bos flushes the buffered JPEG bytes. This finally runs before the returned
            // path reaches the caller, so later size checks see the whole file.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != bos) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Maps a login type code to its small icon, large icon, button background and display name in
     * a VoiceCheckItem.
     */
    public static VoiceCheckItem getLoginTypeInfo(int type) {
        VoiceCheckItem item = null;

        int icon = 0;
        int loginIcon = 0;
        int bgButton = 0;
        String name = null;

        switch (type) {
            case 102:
                icon = R.drawable.ic_google_small_white;
                loginIcon = R.drawable.login_icon_big_google;
                bgButton = R.drawable.bg_new_user_email_login_btn;
                name = "GOOGLE";
                break;
            case 101:
                icon = R.drawable.login_icon_small_facebook;
                loginIcon = R.drawable.login_icon_big_facebook;
                bgButton = R.drawable.bg_new_user_fb_login_btn;
                name = "FACEBOOK";
                break;
            case 105:
                icon = R.drawable.login_icon_small_instagram;
                loginIcon = R.drawable.login_icon_big_instagram;
                bgButton = R.drawable.bg_new_user_instagram_login_btn;
                name = "INSTAGRAM";
                break;
            case 104:
                icon = R.drawable.login_icon_small_phone;
                loginIcon = R.drawable.login_icon_big_phone;
                bgButton = R.drawable.bg_new_user_phone_login_btn;
                name = "PHONE";
                break;
            case 103:
                icon = R.drawable.login_icon_small_twitter;
                loginIcon = R.drawable.login_icon_big_twitter;
                bgButton = R.drawable.bg_new_user_twitter_login_btn;
                name = "TWITTER";
                break;
            case 110:
                icon = R.drawable.login_icon_small_line;
                loginIcon = R.drawable.login_icon_big_line;
                bgButton = R.drawable.bg_new_user_line_login_btn;
                name = "LINE";
                break;
            case 108:
                icon = R.drawable.login_icon_small_email;
                loginIcon = R.drawable.voice_login_email_icon;
                bgButton = R.drawable.bg_new_user_email_login_btn;
                name = "E-MAIL";
                break;
            case 112:
                icon = R.drawable.login_icon_small_huawei;
                loginIcon = R.drawable.login_icon_big_huawei;
                bgButton = R.drawable.bg_new_user_huawei_login_btn;
                name = "Huawei";
                break;
            // Type 301 still yields an item, but with zero resource ids and a null name.
            case 301:
                name = null;
                icon = 0;
                loginIcon = 0;
                bgButton = 0;
                break;
            // Unknown codes give null instead of an item, so callers must check the result.
            default:
                return null;
        }

        item = new VoiceCheckItem(type, icon, loginIcon, name, null, bgButton);
        return item;
    }

    /**
     * Base64-decodes content and decrypts it with the caller's algorithm and transformation. The
     * key is the UTF-8 bytes of seed and the IV is the UTF-8 bytes of iv. Any failure, such as a
     * wrong key or IV length or bad padding, returns null.
     */
    public static byte[] aesDecrypt(String content, String algorithmName, String cipherTransformation, String seed, String iv) {
        try {
            byte[] encryptbyte = Base64.decode(content, Base64.DEFAULT);
            SecretKeySpec key = null;
            try {
                byte[] enCodeFormat = seed.getBytes("UTF-8");//设置加密密钥
                key = new SecretKeySpec(enCodeFormat, algorithmName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // /设置加密算法,加密后的数据对于key和iv的组合是唯一的
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            // The IV byte length must equal the cipher's block size, or init throws and null is
            // returned.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
            return cipher.doFinal(encryptbyte);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes only a regular file at a non-empty path and ignores the result of delete.
     * Directories, missing paths and exceptions are passed over silently.
     */
    public static void deleteFileQuietly(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encrypts the UTF-8 bytes of content and returns Base64 without line breaks. Empty content or
     * any failure gives "". aesDecrypt with the same arguments reverses it.
     */
    public static String aesEncrypt(String content, String algorithmName, String cipherTransformation, String seed, String iv) {
        if (TextUtils.isEmpty(content))
            return "";

        try {
            SecretKeySpec key = null;
            try {
                byte[] enCodeFormat = seed.getBytes("UTF-8");//设置加密密钥
                key = new SecretKeySpec(enCodeFormat, algorithmName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
            byte[] enCodeFormat = cipher.doFinal(content.getBytes("utf-8"));
            return Base64.encodeToString(enCodeFormat, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Produces "(+code) number"; for example, "1" and "23" give "(+1) 23".
     */
    public static String formatPhoneNumber(String countryCode, String mobile) {
        return "(+" + countryCode + ") " + mobile;
    }

    /**
     * Returns "<tmp cover dir>/covers/<fileName>.jpg" and creates the covers folder if needed.
     */
    public static String createCoverPath(String fileName){
        String path = BaseMediaHelper.getTmpCoverPath(AppContext.application) +
                File.separator + "covers";

        File file = new File(path);
        // mkdirs returns false when the folder already exists, so isDirectory treats an existing
        // folder as success.
        boolean success = file.mkdirs() || file.isDirectory();

        // A failure is only logged; the path is still returned, and opening a file there will then
        // fail in the caller.
        if(!success){
            LogHelper.d("LiveReportUtil", "----- makeDirs fail -----path : " + file.getAbsolutePath());
        }

        return path + File.separator + fileName + ".jpg";
    }

    /**
     * Resolves an uppercase country code and its phone prefix from the string array. It returns
     * ("US", "1") when no code is found or the code has no entry.
     */
    public static Pair<String, String> getCountryCode(){
        String countryCode = "";
        String countryCodeValue = CountryHelper.defaultCountry;

        try{
            // A stored local value wins and is not copied into cachedCountry.
            countryCode = PrefsHelper.getInstance(AppContext.application).getString("country_code_local", "");
        }catch (Exception e){
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(countryCode)){
            if(!TextUtils.isEmpty(CountryHelper.cachedCountry)){
                countryCode = CountryHelper.cachedCountry;
            }else{
                StringBuilder sb = new StringBuilder();
                // The network country is tried only when a SIM is present and its country code is
                // empty.
                if(CountryHelper.hasSimCard()){
                    countryCode = CountryHelper.getSimCountryCode();
                    sb.append("sim:");
                    sb.append(countryCode);
                    sb.append(" ");
                    if(TextUtils.isEmpty(countryCode)){
                        countryCode = CountryHelper.getNetworkCountryCode();
                        sb.append("network:");
                        sb.append(countryCode);
                        sb.append(" ");
                    }
                }

                if(TextUtils.isEmpty(countryCode)){
                    countryCode = CountryHelper.zpCode;
                    sb.append("zpcc:");
                    sb.append(countryCode);
                    sb.append(" ");
                }

                if(TextUtils.isEmpty(countryCode)){
                    countryCode = CountryHelper.getLocaleCountryCode();
                    sb.append("locale:");
                    sb.append(countryCode);
                    sb.append(" ");
                }

                // The final fallback is "US", so the probing branch always ends with a non-empty
                // code.
                if(TextUtils.isEmpty(countryCode)){

                    sb.append("default:");
                    sb.append("US");
                    countryCode = "US";
                }

                LogHelper.d("CountryCode", sb.toString());

                // Caching the probed code lets later calls skip the SIM, network, zp and locale
                // lookups.
                CountryHelper.cachedCountry = countryCode;
            }
        }

        if(TextUtils.isEmpty(countryCode)){
            return new Pair<String, String>("US", "1");
        }else{
            // Uppercasing is needed because the array abbreviations are compared with equals.
            countryCode = countryCode.toUpperCase();
        }

        Resources res = AppContext.getContext().getResources();
        String[] array = res.getStringArray(R.array.CountryCodes);
        String countryPhoneCode = "";

        // Each entry has the form "prefix,abbrev"; for example, "44,GB" matched against "GB" gives
        // the pair ("GB", "44"). An entry without a comma would throw here.
        for(int i = 0; i < array.length; i++){
            String[] info = array[i].split(",");
            String countryExt = info[0];
            String countryAbbrev = info[1];

            if(countryAbbrev.trim().equals(countryCode.trim())){
                countryPhoneCode = countryExt;
                break;
            }
        }

        // A code with no matching entry falls back to the US pair, dropping the resolved code.
        if(TextUtils.isEmpty(countryPhoneCode)){
            return new Pair<String, String>("US", "1");
        }
        return new Pair<String, String>(countryCode, countryPhoneCode);
    }

    /**
     * Picks a likely user email from device account names. Valid addresses on three known domains
     * are preferred in a fixed order, then any other valid one, and "" when none is found.
     */
    public static String guessAccountEmail(final Context context) {
        AccountManager mAm = AccountManager.get(context);
        Account[] accounts = null;

        try {
            // Any exception from the account lookup is ignored, which leaves accounts null and the
            // result "".
            accounts = mAm.getAccounts();
        } catch (Exception e) {
        }

        String[] emailArr = null;
        if (accounts != null) {
            emailArr = new String[accounts.length];
            for (int i = 0; i < accounts.length; i++) {
                Account item = accounts[i];
                emailArr[i] = item.name;
            }
        }

        String email = "";
        String gmail = "";
        String outlook = "";
        String yahoomail = "";
        String other = "";
        if (emailArr != null) {
            for (String item : emailArr) {
                if (TextUtils.isEmpty(item))
                    continue;

                // The "@" check is a cheap filter run before the full email pattern match.
                boolean matchEmailFormat = item != null && item.contains("@");
                if (matchEmailFormat) {
                    try {
                        Pattern pattern = Patterns.EMAIL_ADDRESS;
                        matchEmailFormat = pattern.matcher(item.trim()).matches();
                    } catch (Exception e) {
                        matchEmailFormat = false;
                    }
                }

                if (!matchEmailFormat)
                    continue;
                item = item.toLowerCase();

                // lastIndexOf != -1 is a containment test. Each domain bucket keeps its first
                // match, and a later match for a filled bucket falls through to other.
                if (TextUtils.isEmpty(gmail) && (-1 != item.lastIndexOf("@gmail.com"))) {
                    gmail = item;
                } else if (TextUtils.isEmpty(outlook) && (-1 != item.lastIndexOf("@hotmail.com"))) {
                    outlook = item;
                } else if (TextUtils.isEmpty(yahoomail) && (-1 != item.lastIndexOf("@yahoo.com"))) {
                    yahoomail = item;
                } else {
                    other = item;
                }
            }
        }

        if (!TextUtils.isEmpty(gmail)) {
            email = gmail;
        } else if (!TextUtils.isEmpty(outlook)) {
            email = outlook;
        } else if (!TextUtils.isEmpty(yahoomail)) {
            email = yahoomail;
        } else if (!TextUtils.isEmpty(other)) {
            email = other;
        }

        return email;
    }

    /**
     * Builds a centred reset-password dialog showing email, but does not show it. It returns null
     * when the activity is null or finishing.
     */
    public static Dialog showResetPasswordDialog(@NonNull final BaseActivity activity, final String email, final ResultCallback callback) {
        if (null == activity || activity.isFinishing()) {
            return null;
        }

        final MemoryDialog dialog = new MemoryDialog(activity, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email_reset_password);
        Window dailogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dailogWindow.getAttributes();
        dailogWindow.setGravity(Gravity.CENTER);
        dailogWindow.setBackgroundDrawableResource(R.drawable.bg_dialog_email_reset_password);
        lp.x = 0;
        lp.y = 0;

        // The width is fixed at 300 dp, while the height follows the content.
        lp.width = DensityUtil.dp2px(300.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dailogWindow.setAttributes(lp);
        TextView hintEmailTv = (TextView) dialog.findViewById(R.id.txt_email_reset_password_hint);
        hintEmailTv.setText(email);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok_reset_password_email);
        btnOk.setText(R.string.ok);
        // OK dismisses first and then reports result 1 with no data to the callback.
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != callback) {
                    callback.onResult(1, null);
                }
            }
        });

        return dialog;
    }

    /**
     * Turns null into "" and returns any other string unchanged.
     */
    public static String emptyIfNull(String s){
        if(TextUtils.isEmpty(s))
            return "";

        return s;
    }

    /**
     * Builds a cancelable phone-login dialog without showing it. Each of its three controls
     * dismisses it and logs its own tracking code.
     */
    public static Dialog showPhoneLoginBreakDialog(Context context, final ResultCallback callback) {
        final MemoryDialog dialog = new MemoryDialog(context, R.style.PhoneEmailDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_phone_login_break);

        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        TextView okTv = (TextView) dialog.findViewById(R.id.ok_tv);
        TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel_tv);
        ImageView closeTv = (ImageView) dialog.findViewById(R.id.roomClose);

        // The close icon logs tracking code 3 and does not call the callback.
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.trackRegisteredPassword(1, 3);
            }
        });

        // Cancel is the only control that reports to the callback, with result 1; it logs code 5.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != callback) {
                    callback.onResult(1, null);
                }
                AppUtils.trackRegisteredPassword(1, 5);
            }
        });

        // OK logs code 4 and only dismisses; the callback is not called.
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.trackRegisteredPassword(1, 4);
            }
        });

        return dialog;
    }

    /**
     * Builds an alert with a custom layout showing info and one OK button whose listener does
     * nothing. The dialog is returned unshown.
     */
    public static Dialog showLoginFailedDialog(Activity context, String info) {
        AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(context);

        Dialog alert;
        View view = View.inflate(context, R.layout.dialog_login_failed, null);

        // 设置你的自定义的布局
        MyAlertController.AlertParams mParams = builder.params;
        mParams.customView = view;
        // 设置普通按钮
        DialogInterface.OnClickListener liner = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        mParams.positiveButtonText = mParams.context.getText(R.string.ok);
        mParams.positiveButtonListener = liner;

        TextView textView = (TextView) view.findViewById(R.id.id_text);
        textView.setText(info);

        // 创建dialog
        alert = builder.create();
        return alert;
    }

    /**
     * Logs out after a server error. It reports the event, ends the login, clears the session and
     * message list, and closes the message database, in that order.
     */
    public static void logoutBasedOnErrCode(int source, final int errCode) {

        reportLogout(source, errCode);
        LogHelper.d("AccountUtil", "logoutBasedOnErrCode, thread = " + Thread.currentThread().getName());
        Context tmpActivity = null;

        // The top activity is preferred so logout has a UI context; the application is used when
        // no activity is on top.
        if (null != BloodEyeApplication.instance.getTopActivity())
            tmpActivity = BloodEyeApplication.instance.getTopActivity();
        else
            tmpActivity = BloodEyeApplication.instance;

        // The message database is closed last, after the message list is reset, so nothing reads
        // it once it is shut.
        LoginBase.logout(tmpActivity);
        SessionManager.onLogoutComplete();
        MessageListPresenter.SingletonHolder.INSTANCE.reset();
        MsgDbHelper.getInstance(BloodEyeApplication.instance).closeDataBase();

    }

    /**
     * Logs out from settings with error code 0 and then opens the video list in login mode. A
     * current account must exist, since it is cloned without a null check.
     */
    public static void logoutFromSettings(Activity activity, int source) {
        reportLogout(source, 0);
        LogHelper.d("AccountUtil", "logoutFromSetting, thread = " + Thread.currentThread().getName());
        // The account is cloned before logout so its details still reach the login screen
        // afterwards.
        AccountInfo acc = UserAccountManager.instance.getCurrentAccount().clone();
        LoginBase.logout(activity);
        SessionManager.onLogoutComplete();
        MessageListPresenter.SingletonHolder.INSTANCE.reset();
        MsgDbHelper.getInstance(BloodEyeApplication.instance).closeDataBase();
        VideoListActivity.launchWithLogin(activity, 9, 0, 11, null, acc);
    }

    /**
     * Entry point of the image upload; the work runs on the background executor, so this returns
     * immediately.
     */
    public static void onImageSelect(Uri imageUri, UploadCallback callback) {
        LogHelper.d("LiveReportUtil", "onImageSelect: imageUri = " + imageUri);

        Runnable task = new ImageUploadTask(imageUri, callback);
        BackgroundExecutor.execute(task);
    }

    // Login type codes: 101 Facebook, 102 Google, 103 Twitter, 104 phone, 105 Instagram, 108 e-mail, 110 LINE
    public static int mapLoginTypeToStat(int loginType) {
        // Maps login types to statistics codes, with 301 giving 20 and any unknown type 99; for
        // example, 108 gives 9.
        int statType = 0;
        switch (loginType) {
            case 101:
                statType = 1;
                break;
            case 103:
                statType = 2;
                break;
            case 102:
                statType = 3;
                break;
            case 105:
                statType = 5;
                break;
            case 104:
                statType = 6;
                break;
            case 110:
                statType = 11;
                break;
            case 108:
                statType = 9;
                break;
            case 301:
                statType = 20;
                break;
            default:
                statType = 99;
                break;
        }

        return statType;
    }

    /**
     * Maps login types to report codes. The default label sits above case 110, but switch matching
     * ignores label order, so 110 still gives 0. Types other than 101, 102, 103, 105 and 110 give
     * -1.
     */
    public static int mapLoginTypeToReport(int loginType) {
        int statType = -1;
        switch (loginType) {
            case 101:
                statType = 1;
                break;
            case 103:
                statType = 2;
                break;

            case 102:
                statType = 3;
                break;

            case 105:
                statType = 4;
                break;

            default:
                statType = -1;
                break;

            case 110:
                statType = 0;
                break;
        }

        return statType;
    }
}
