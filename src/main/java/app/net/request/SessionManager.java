/*
 * Keeps the login session state used by HTTP calls and supplies the base request class that
 * session calls build on. SessionManager holds a token persisted in ConfigStore under "_tk" and a
 * visitor password persisted in PrefsHelper. It also holds an optional CommonParams object; while
 * that object is null, session-status handling is switched off and no extra post fields are added.
 * SessionHttpMsg turns the GET and POST parameter maps from subclasses into a signed request in
 * beforeRequestStart. Its default listener then decrypts the response when encryption is on,
 * parses it, and passes it through checkSession and the risk and guest checks before handing a
 * result code to a callback or a NetworkLiveData. Every message reads the shared static instance,
 * so a change to the token or sessionData is seen by each later request.
 */
package app.net.request;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.BloodEyeApplication;
import com.app.LiveMeCommonFlavor;
import com.app.common.http.HttpMsg;
import com.app.live.activity.VideoListActivity;
import com.app.live.utils.StatHttpMsg;
import com.app.livecommon.R;
import com.app.network.NetworkLiveData;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.appsflyer.AppsFlyerLib;
import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.utils.PushReportUtil;

import app.core.CommonParams;
import app.feedback.ping.UrlParamBuilder;
import app.core.AppFlags;
import app.toast.ToastUtils;
import app.common.helper.CommonHelper;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.FeatureFlags;
import app.http.batch.ParamSigner;
import app.config.store.ConfigStore;
import app.crash.PrefsHelper;
import app.chance.AppServiceImpl;
import app.network.ResponseContext;
import app.common.helper.AppUtils;
import feed.ResultCallback;
import app.core.base.callback.CancelableCallback;
import app.thread.ThreadUtils;
import app.context.AppContext;
import app.toast.Md5Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {
    /**
     * Cached in memory and mirrored to ConfigStore under "_tk"; it may be empty until a token is
     * stored, and getToken rereads it lazily.
     */
    public String token;
    /**
     * Starts empty and is loaded lazily from PrefsHelper key "visitor_temp_pwd" by getVisitorPwd.
     */
    public String visitorPwd;
    /**
     * Null by default. While null, checkSession returns false without acting for any status
     * outside its pass-through list, buildCommonParams sends an empty afid, and getPostSessionData
     * returns an empty map.
     */
    public CommonParams sessionData;
    /**
     * Eager singleton: class initialization runs the constructor, so ConfigStore and
     * UserAccountManager must be usable the first time this class is touched.
     */
    public static SessionManager instance = new SessionManager();
    /**
     * Static fields initialize in textual order, so instance is built before these two are
     * assigned; the constructor must not read them.
     */
    public static final String flavorId = LiveMeCommonFlavor.provider.getAppId();
    public static final String flavorChannel = LiveMeCommonFlavor.provider.getChannel();

    public SessionManager() {
        this.visitorPwd = "";
        this.sessionData = null;
        this.token = ConfigStore.getInstance().getString("_tk", "");
        // A logged-in user with no stored token is handled like a 410 response, but on a later
        // main-thread turn. Tracing checkSession("", 410, ""): 410 breaks out of the first switch,
        // then returns false at once if sessionData is still null or AppFlags.enabled is false.
        // The forced logout therefore runs only if sessionData has been set by the time the
        // Runnable executes.
        if (TextUtils.isEmpty(this.token) && UserAccountManager.instance.isLoggedIn()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    SessionManager.this.checkSession("", 410, "");
                }
            });
        }
    }

    /**
     * Returns true when the caller may go on processing the response, and false when it should
     * treat the response as a failure. The first switch lists statuses that pass at once. Statuses
     * 201, 402, 410 and 444, and any unlisted status, fall through to the second switch, which may
     * log the user out before returning false.
     */
    public boolean checkSession(String url, int respCode, String rawResponse) {
        // Only non-200 statuses are logged, with the raw body appended.
        if (respCode != 200) {
            CommonHelper.appendAndLog(new StringBuilder().append("doSessionCheck: url = ").append(url)
                    .append(", status = ").append(respCode).append(", rawResponse = "), rawResponse, "SessionManager");
        }
        switch (respCode) {
            case 201:
                break;
            case 200:
            case 50:
            case 231:
            case 301:
            case 403:
            case 405:
            case 406:
            case 407:
            case 413:
            case 404:
            case 1008:
            case 221:
            case 222:
            case 223:
            case 224:
            case 431:
            case 432:
            case 433:
            case 451:
            case 452:
            case 453:
            case 454:
            case 455:
            case 456:
            case 688:
            case 4001:
            case 4002:
            case 4003:
            case 4004:
            case 5001:
            case 5002:
            case 5003:
            case 801:
            case 1241:
            case 2006:
            case 2442:
            case 2451:
            case 3001:
            case 50001:
            case 50002:
            case 50003:
            case 50004:
            case 3000001:
            case 52000:
            case 12004:
            case 4100:
            case 51000:
            case 50008:
            case 50009:
            case 50010:
            case 50800:
            case 50801:
            case 50802:
            case 35210:
            case 35211:
            case 35212:
            case 35213:
            case 35214:
            case 35215:
            case 35221:
            case 35231:
            case 35232:
            case 40101:
            case 41311:
            case 41312:
            case 41313:
            case 41314:
            case 120101:
            case 12053:
            case 12054:
                // For example, status 404 returns true here; onResponse then continues and maps it
                // to result code 4.
                return true;
            case 402:
            case 410:
            case 444:
                break;
            case 1005:
            case 1006:
            case 1101:
            case 1102:
            case 11331:
            case 11332:
                return true;
            default:
        }
        // The side-effecting branches below need both a session object and the global flag;
        // without them every remaining status simply fails.
        if (this.sessionData == null || !AppFlags.enabled) {
            return false;
        }
        AccountInfo ai;
        switch (respCode) {
            case 201:
                // The account is cloned before logoutBasedOnErrCode runs, so launchWithLogin
                // receives a copy taken before the logout.
                ai = UserAccountManager.instance.getCurrentAccount().clone();
                // Logged under the label LIVING_AT_OTHER_PLACE; unlike 402 and 410, this branch
                // does not first check isLoggedIn.
                LogHelper.d("SessionUtil", "startLogin LIVING_AT_OTHER_PLACE url = " + url + " rawResponse = " + rawResponse);
                RecordManager.logoutBasedOnErrCode(2, respCode);
                VideoListActivity.launchWithLogin(BloodEyeApplication.instance, 12, 18, 11, null, ai);
                return false;
            case 402:
                LogHelper.d("SessionUtil", "startLogin TOKEN_ERROR url = " + url + " rawResponse = " + rawResponse + " isAccountLogIn = " + UserAccountManager.instance.isLoggedIn());
                // A 402 when no one is logged in fails quietly, with no logout and no login
                // screen.
                if (!UserAccountManager.instance.isLoggedIn()) {
                    return false;
                }
                AccountInfo ai1 = UserAccountManager.instance.getCurrentAccount().clone();
                RecordManager.logoutBasedOnErrCode(2, respCode);
                VideoListActivity.launchWithLogin(BloodEyeApplication.instance, 13, 66, 11, null, ai1);
                return false;
            case 410:
                // As with 402, the 410 logout path runs only for a logged-in user.
                if (!UserAccountManager.instance.isLoggedIn()) {
                    return false;
                }
                ai = UserAccountManager.instance.getCurrentAccount().clone();
                LogHelper.d("SessionUtil", "startLogin TOKEN_EXPIRE url = " + url + " rawResponse = " + rawResponse + " isAccountLogIn = " + UserAccountManager.instance.isLoggedIn());
                RecordManager.logoutBasedOnErrCode(2, respCode);
                PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
                // The raw response is stored under "user_logout_notice" before the login screen is
                // launched.
                prefsHelper.editor.putString("user_logout_notice", rawResponse);
                prefsHelper.applyChange("user_logout_notice", rawResponse);
                VideoListActivity.launchWithLogin(BloodEyeApplication.instance, 14, 514, 11, null, ai);
                return false;
            case 444:
                // Status 444 skips the login flow and delegates to handleUserForbidden with the
                // body, URL and status.
                RecordManager.handleUserForbidden(rawResponse, url, respCode);
                return false;
            // Any other status, for example 500, returns false without side effects; onResponse
            // then reports result code 2.
            default:
                return false;
        }
    }

    /**
     * The persisted value is reread only while the cached one is empty; the fallback is the empty
     * cached value, so with nothing stored this keeps returning an empty string.
     */
    public String getToken() {
        if (TextUtils.isEmpty(this.token)) {
            this.token = ConfigStore.getInstance().getString("_tk", this.token);
        }
        return this.token;
    }

    public String getVisitorPwd() {
        // Loaded once from preferences and cached; later calls skip the read unless the value is
        // empty again.
        if (TextUtils.isEmpty(this.visitorPwd)) {
            this.visitorPwd = PrefsHelper.getInstance(AppContext.application).getString("visitor_temp_pwd", "");
        }
        // Only "***" or "" is logged, so the password itself never reaches the log.
        CommonHelper.appendAndLog(new StringBuilder("getVisitorPwd = "), TextUtils.isEmpty(this.visitorPwd) ? "" : "***", "SessionManager");
        return this.visitorPwd;
    }

    /**
     * Updates the memory copy and ConfigStore together, so getToken and a freshly constructed
     * SessionManager see the same value.
     */
    public void setToken(String token) {
        this.token = token;
        ConfigStore.getInstance().putString("_tk", this.token);
    }

    public void setVisitorPwd(String visitorPwd) {
        // Logs only whether a value is present, never the value itself.
        CommonHelper.logConcat("setVisitorPwd = ", TextUtils.isEmpty(visitorPwd) ? "" : "***", "SessionManager");
        this.visitorPwd = visitorPwd;
        PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
        String pwd = this.visitorPwd;
        prefsHelper.editor.putString("visitor_temp_pwd", pwd);
        prefsHelper.applyChange("visitor_temp_pwd", pwd);
    }

    /**
     * Builds a fresh map on each call; addSessionHeader sends it as request headers. "t" is the
     * current time in milliseconds as a decimal string, and "smid" is always empty.
     */
    public Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap();
        String androidId = DeviceUtils.getAndroidId(AppContext.application);
        params.put("d", androidId);
        params.put("t", System.currentTimeMillis() + "");
        params.put("xd", DeviceUtils.getDeviceIdParam());
        params.put("smid", "");
        // The AppsFlyer UID is looked up only when sessionData exists; otherwise afid is sent as
        // an empty string.
        if (this.sessionData != null) {
            String afid = AppsFlyerLib.getInstance().getAppsFlyerUID(BloodEyeApplication.instance);
            params.put("afid", afid);
        } else {
            params.put("afid", "");
        }
        return params;
    }

    /**
     * Returns data.token only when the top-level status is 200. Empty input, invalid JSON, a
     * missing "data" object or any other status gives "". For example,
     * {"status":200,"data":{"token":"x"}} gives "x", and {"status":402} gives "".
     */
    public String parseToken(String specialResult) {
        if (TextUtils.isEmpty(specialResult)) {
            return "";
        }
        try {
            JSONObject resultObj = new JSONObject(specialResult);
            if (resultObj.optInt("status") == 200) {
                // getJSONObject throws when "data" is absent or not an object; the empty catch
                // turns that into "".
                return resultObj.getJSONObject("data").optString("token");
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same rules as parseToken, but reads data.access_token. For example, {"status":200,"data":{}}
     * gives "" through optString.
     */
    public String parseAccessToken(String specialResult) {
        if (TextUtils.isEmpty(specialResult)) {
            return "";
        }
        try {
            JSONObject resultObj = new JSONObject(specialResult);
            if (resultObj.optInt("status") == 200) {
                return resultObj.getJSONObject("data").optString("access_token");
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 所有session请求的基类
     */
    public static abstract class SessionHttpMsg extends StatHttpMsg {
        /**
         * Never null after construction: the constructors and setCallback install a no-op callback
         * when none is given.
         */
        public ResultCallback mCb;
        public boolean reportAvailableStat;
        /**
         * Set only when mDEBUG is on; the debug timing logs measure from this value.
         */
        public long mBeginTime;
        public boolean mDEBUG = false;
        /**
         * POST by default; userGETMethod switches the request to GET.
         */
        public boolean mUsePostMethod = true;
        /**
         * Both signature flags start true. addSignature and addNewSignature only ever set them to
         * true, so turning one off takes a direct field write.
         */
        public boolean mAddSignature = true;
        public boolean addNewSignature = true;
        /**
         * When false, onResponse skips reading "status" and skips checkSession, but the risk and
         * guest checks still run.
         */
        public boolean mneedCheck = true;
        private boolean canBatch = false;
        private int batchType = 0;
        private int batchRetry = 0;
        private boolean canWait = true;
        private String sessionTag = "";
        /**
         * When set, results are posted here instead of being passed to mCb.
         */
        private NetworkLiveData<ResponseContext> mNetworkLiveData;
        /**
         * A single context per message; the listener fills in codes and content on it and posts
         * the same object each time.
         */
        private ResponseContext mResponseContext;
        /**
         * Zero means the message was never queued, and the queue-time report is then skipped.
         */
        private long startQueueTime;
        private boolean isBatch;
        public Object mResultObj;
        /**
         * Key and IV prefixes; the last five characters of the response's "t" field are appended
         * to each before decryption.
         */
        private static final String KEY_PREFIX = "YOUR_AESKEY";
        private static final String IV = "YOUR_AES_IV";

        /**
         * The default listener is installed here, so every instance gets the decrypt, check and
         * notify handling unless setListener is called again later.
         */
        public SessionHttpMsg(boolean encrypt) {
            super(encrypt);
            this.mCb = new ResultCallback() {
                @Override
                public void onResult(int code, Object rawResultObj) {
                }
            };
            this.startQueueTime = 0;
            this.isBatch = false;
            this.mResponseContext = new ResponseContext();
            setDefaultListener();
        }

        /**
         * Same set-up as the single-argument constructor, with the isV6 flag passed to the
         * superclass.
         */
        public SessionHttpMsg(boolean encrypt, boolean isV6) {
            super(encrypt, isV6);
            this.mCb = new ResultCallback() {
                @Override
                public void onResult(int code, Object rawResultObj) {
                }
            };
            this.startQueueTime = 0;
            this.isBatch = false;
            this.mResponseContext = new ResponseContext();
            setDefaultListener();
        }

        @Deprecated
        public final boolean build() {
            return true;
        }

        public void show(String error) {
        }

        /**
         * Subclasses parse the decoded body and return the result code that is passed to the
         * callback; a return of 2 also triggers showSessionFailed.
         */
        public abstract int onRawResultContent(String str);

        @Override
        public abstract String getBaseUrl();

        public final void addSignature() {
            this.mAddSignature = true;
        }

        public final void addNewSignature() {
            this.addNewSignature = true;
        }

        /**
         * Called on every beforeRequestStart, so "t" in the headers reflects build time, not
         * creation time.
         */
        public void addSessionHeader() {
            addHeaders(SessionManager.instance.buildCommonParams());
        }

        @Deprecated
        public abstract Map<String, String> getGetTextParam();

        public Map<String, String> getGetTextParamPub() {
            return getGetTextParam();
        }

        public abstract Map<String, String> getPostTextParam();

        public Map<String, String> getPostTextParamPub() {
            return getPostTextParam();
        }

        /**
         * Supplies the session fields merged into POST bodies; empty while sessionData is null.
         */
        public Map<String, String> getPostSessionData() {
            CommonParams sessionParams = SessionManager.instance.sessionData;
            return sessionParams == null ? new HashMap() : sessionParams.getCommonParams();
        }

        public boolean isReportAvailableStat() {
            return this.reportAvailableStat;
        }

        public void setReportAvailableStat(boolean reportAvailableStat) {
            this.reportAvailableStat = reportAvailableStat;
        }

        @Override
        public boolean beforeRequestStart() {
            if (this.mDEBUG) {
                this.mBeginTime = System.currentTimeMillis();
                log("build " + getBaseUrl() + " at " + getClass().getSimpleName());
            }
            String baseUrl = getBaseUrl();
            if (TextUtils.isEmpty(baseUrl)) {
                throw new NullPointerException("bad getBaseUrl");
            }
            // sig_param_map is the builder's own params map, not a copy, so in POST mode the GET
            // parameters are folded into the body.
            UrlParamBuilder urlParamBuilder = new UrlParamBuilder(baseUrl, true);
            fillGetParam(urlParamBuilder, getGetTextParam());
            Map<String, String> sig_param_map = urlParamBuilder.params;
            addSessionHeader();
            if (this.mUsePostMethod) {
                String postUrl;
                if (TextUtils.isEmpty(urlParamBuilder.baseUrl) || !urlParamBuilder.baseUrl.contains("?")) {
                    postUrl = urlParamBuilder.baseUrl;
                } else {
                    postUrl = urlParamBuilder.baseUrl.substring(0, urlParamBuilder.baseUrl.indexOf("?"));
                }
                setUrl(postUrl);
                setMethod(HttpMsg.Method.POST);
                Map<String, String> sessionParams = getPostSessionData();
                Map<String, String> postParam = getPostTextParam();
                if (postParam == null) {
                    postParam = new HashMap();
                }
                // Later putAll calls win: POST parameters override session data, which overrides
                // GET parameters. For example, GET uid=1 with POST uid=2 sends uid=2.
                Map<String, String> params = new HashMap();
                params.putAll(sig_param_map);
                params.putAll(sessionParams);
                params.putAll(postParam);
                if (this.mAddSignature || this.addNewSignature) {
                    // lm_s_ver is added before both signatures are computed, so both cover it.
                    if (this.addNewSignature) {
                        params.put("lm_s_ver", "1");
                    }
                    if (this.mAddSignature) {
                        // The MD5 is computed over a sorted copy before "sig" is inserted, so the
                        // signature does not cover itself.
                        String sig = Md5Util.md5Sign(UrlParamBuilder.sortedParams(new HashMap<>(params)) + "YOUR_SIGN_SALT");
                        params.put("sig", sig);
                    }
                    if (this.addNewSignature) {
                        // The header signature is computed after "sig" is added, so it covers
                        // "sig" as well.
                        addHeaderKeyAndValue("lm-s-sign", ParamSigner.sign(params));
                    }
                }
                setReqTextData(PushReportUtil.encodeParams(params));
            } else {
                // In GET mode the URL is set once here and set again after sign(), because sign()
                // changes what the builder produces.
                setUrl(urlParamBuilder.toString());
                setMethod(HttpMsg.Method.GET);
                if (this.mAddSignature || this.addNewSignature) {
                    if (this.mAddSignature) {
                        urlParamBuilder.sign();
                        setUrl(urlParamBuilder.toString());
                    }
                    if (this.addNewSignature) {
                        addHeaderKeyAndValue("lm-s-sign", ParamSigner.sign(urlParamBuilder.params));
                    }
                }
                // The request text data is filled from the builder's params in GET mode as well.
                setReqTextData(PushReportUtil.encodeParams(urlParamBuilder.params));
            }
            long queueTime = System.currentTimeMillis() - this.startQueueTime;
            // The last two conditions reduce to currentTimeMillis() % 100 == 0, so roughly one
            // request in a hundred is reported, and only after onMsgAddToQueue has run.
            if (queueTime > 0 && this.startQueueTime != 0 && System.currentTimeMillis() % 1000 % 100 == 0) {
                Map<String, String> params = CommonHelper.singleEntryMap("url", baseUrl);
                params.put("queue_time", queueTime + "");
                params.put("can_batch", this.canBatch + "");
                StringBuilder stringBuilder = new StringBuilder();
                // is_batch reports the real batch flag only when batching is allowed, and "false"
                // otherwise.
                stringBuilder.append(this.canBatch ? this.isBatch + "" : "false");
                stringBuilder.append("");
                params.put("is_batch", stringBuilder.toString());
                params.put("area", UserAccountManager.instance.getCurrentAccount().area);
                ((AppServiceImpl) AppContext.appGlobals).trackEvent("kewl_http_msg_time", params, false, true, false);
            }
            return true;
        }

        /**
         * Copies each entry into the builder, replacing equal keys; a null or empty map is a
         * no-op.
         */
        public void fillGetParam(UrlParamBuilder urlParamBuilder, Map<String, String> getTextParams) {
            if (getTextParams != null && getTextParams.size() > 0) {
                for (String key : getTextParams.keySet()) {
                    String value = getTextParams.get(key);
                    urlParamBuilder.params.put(key, value);
                }
            }
        }

        /**
         * A null callback is replaced by a no-op, which keeps mCb non-null for notifyResult.
         */
        public void setCallback(ResultCallback cb) {
            if (cb != null) {
                this.mCb = cb;
            } else {
                this.mCb = new ResultCallback() {
                    @Override
                    public void onResult(int code, Object rawResultObj) {
                    }
                };
            }
        }

        public ResultCallback getCallBack() {
            return this.mCb;
        }

        public int onResultContent(String respStr) {
            return onRawResultContent(respStr);
        }

        private void setDefaultListener() {
            // Every path through this listener ends in notifyResult. The codes used are 10 for a
            // decrypt failure, 2 for a general failure, 12 for a guest block, 4 for status 404 and
            // 5 for a cancel; otherwise the subclass's own code is used.
            setListener(new HttpMsg.HttpMsgListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onRequestStart() {
                    if (SessionHttpMsg.this.mDEBUG) {
                        SessionHttpMsg.this.log(SessionHttpMsg.this.getBaseUrl() + " requestStart.interval: " + (((double) (System.currentTimeMillis() - SessionHttpMsg.this.mBeginTime)) / 1000.0d) + "s");
                    }
                }

                @Override
                public void onRetry() {
                }

                @Override
                public void afterConnect() {
                    if (SessionHttpMsg.this.mDEBUG) {
                        SessionHttpMsg.this.log(SessionHttpMsg.this.getBaseUrl() + " afterConnect.interval: " + (((double) (System.currentTimeMillis() - SessionHttpMsg.this.mBeginTime)) / 1000.0d) + "s");
                    }
                }

                @Override
                public void afterSend() {
                    if (SessionHttpMsg.this.mDEBUG) {
                        SessionHttpMsg.this.log(SessionHttpMsg.this.getBaseUrl() + " afterSend.interval: " + (((double) (System.currentTimeMillis() - SessionHttpMsg.this.mBeginTime)) / 1000.0d) + "s");
                    }
                }

                @Override
                public void beforeReadContent() {
                }

                @Override
                public void onReadComplete() {
                }

                @Override
                public void onResponse(int responseCode, HashMap<String, String> headers, int offset, String responseBody, int bodyEncryptMethod) {

                    // Defaults to 200 so that, when the status check is skipped or fails, the 404
                    // branch near the end is not taken.
                    int status = 200;
                    // The raw, possibly encrypted body is stored first, so failure paths that
                    // return before setResultObject deliver it unchanged.
                    SessionHttpMsg.this.mResultObj = responseBody;
                    SessionHttpMsg.this.mResponseContext.responseCode = responseCode;
                    SessionHttpMsg.this.mResponseContext.responseContent = responseBody;
                    if (SessionHttpMsg.this.mEncrypt) {
                        int result = 0;
                        Exception exception = null;
                        // Only 2xx responses are decrypted; an encrypted non-2xx response leaves
                        // result at 0 and is reported as a decrypt failure.
                        if (responseCode >= 200 && responseCode < 300) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody);
                                String reqTime = jsonObject.optString("t");
                                String content = jsonObject.optString("ct");
                                // The key suffix needs at least five characters in "t". A shorter
                                // or missing "t" leaves result at 0, and the failure is reported
                                // with a generic DecryptException.
                                if (!TextUtils.isEmpty(reqTime) && reqTime.length() >= 5) {
                                    // Takes the last five characters; for example, "abcde12345"
                                    // gives "12345".
                                    String tail = reqTime.substring(reqTime.length() - 5, reqTime.length());
                                    // AES/CBC/NoPadding with the extended key and IV; the
                                    // decrypted bytes are expected to be a GZIP stream.
                                    byte[] decryptContent = RecordManager.aesDecrypt(content, "AES", "AES/CBC/NoPadding", KEY_PREFIX + tail, IV + tail);
                                    ByteArrayInputStream bais = new ByteArrayInputStream(decryptContent);
                                    GZIPInputStream gzip = new GZIPInputStream(bais);
                                    byte[] bytes = new byte[1024];
                                    ByteArrayOutputStream sb = new ByteArrayOutputStream();
                                    try {
                                        // Reads 1024 bytes at a time until read returns -1,
                                        // gathering the decompressed bytes in memory.
                                        while (true) {
                                            int count = gzip.read(bytes);
                                            if (count == -1) {
                                                break;
                                            }
                                            sb.write(bytes, 0, count);
                                        }
                                    } finally {
                                        gzip.close();
                                    }
                                    // From here on, the decoded UTF-8 text replaces the encrypted
                                    // body for parsing and for the callback.
                                    responseBody = sb.toString("UTF-8");
                                    result = 1;
                                }
                            } catch (JSONException e) {
                                exception = e;
                                e.printStackTrace();
                            } catch (Exception e2) {
                                exception = e2;
                                e2.printStackTrace();
                            }
                        }
                        // A failed or skipped decryption stops processing: code 10 goes out first,
                        // then a report carries the caught exception or a generic one.
                        if (result == 0) {
                            boolean isDebugable = FeatureFlags.enabled;
                            if (isDebugable) {
                                String str = "decrypt error";
                                ToastUtils.showTextToast(AppContext.application, str, Toast.LENGTH_SHORT);
                            }
                            notifyResult(10);
                            SessionHttpMsg sessionHttpMsg = SessionHttpMsg.this;
                            Exception decryptException;
                            if (exception == null) {
                                decryptException = new DecryptException("unknown decrypt exception, response code : " + responseCode);
                            } else {
                                decryptException = exception;
                            }
                            sessionHttpMsg.report(false, decryptException, "", 1);
                            return;
                        }
                    }
                    JSONObject resultObj;
                    try {
                        // A body that is not a JSON object fails with code 2 before any status
                        // check.
                        resultObj = new JSONObject(responseBody);
                    } catch (JSONException ex2) {
                        ex2.printStackTrace();
                        SessionHttpMsg.this.showSessionFailed(responseBody);
                        notifyResult(2);
                        return;
                    }
                    if (SessionHttpMsg.this.mneedCheck) {
                        try {
                            // getInt throws when "status" is missing or not numeric; the catch
                            // below only logs it, and processing continues with status 200.
                            status = resultObj.getInt("status");
                            SessionHttpMsg.this.mResponseContext.statusCode = status;
                            // A status that checkSession rejects ends the response with code 2;
                            // the login flows inside checkSession have already run by this point.
                            if (!SessionManager.instance.checkSession(SessionHttpMsg.this.getBaseUrl(), status, responseBody)) {
                                if (SessionHttpMsg.this.mDEBUG) {
                                    SessionHttpMsg sessionHttpMsg = SessionHttpMsg.this;
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(SessionHttpMsg.this.getBaseUrl());
                                    stringBuilder.append(" failed onResponse.interval  status= ");
                                    stringBuilder.append(status);
                                    sessionHttpMsg.log(stringBuilder.toString());
                                    sessionHttpMsg = SessionHttpMsg.this;
                                    sessionHttpMsg.log(" onResponse.interval respData = " + responseBody);
                                }
                                SessionHttpMsg.this.showSessionFailed(responseBody);
                                notifyResult(2);
                                return;
                            }
                        } catch (Exception ex) {
                            LogHelper.printStackTrace(ex);
                        }
                    }
                    if (SessionHttpMsg.this.mDEBUG) {
                        SessionHttpMsg.this.log(SessionHttpMsg.this.getBaseUrl() + " onResponse.interval: " + (((double) (System.currentTimeMillis() - SessionHttpMsg.this.mBeginTime)) / 1000.0d) + "s  status= " + status);
                        SessionHttpMsg.this.log(" onResponse.interval respData = " + responseBody);
                    }
                    // Risk statuses 50800 to 50802 also pass checkSession, so this is where they
                    // are stopped and turned into code 2.
                    if (!SessionHttpMsg.checkRiskStatus(resultObj, true)) {
                        if (SessionHttpMsg.this.mDEBUG) {
                            SessionHttpMsg.this.log(SessionHttpMsg.this.getUrl() + " checkRiskStatus false respData = " + responseBody);
                        }
                        KewlLiveLogger.log(SessionHttpMsg.this.getUrl() + " checkRiskStatus false respData = " + responseBody);
                        notifyResult(2);
                        return;
                    } else if (!SessionHttpMsg.this.checkGuestStatus(resultObj, SessionHttpMsg.this.getBaseUrl())) {
                        if (SessionHttpMsg.this.mDEBUG) {
                            SessionHttpMsg.this.log(SessionHttpMsg.this.getUrl() + " checkGuestStatus false respData = " + responseBody);
                        }
                        KewlLiveLogger.log(SessionHttpMsg.this.getUrl() + " checkGuestStatus false respData = " + responseBody);
                        notifyResult(12);
                        return;
                    }
                    // The decoded body becomes the result object before the subclass parses it, so
                    // callbacks receive plain text.
                    SessionHttpMsg.this.setResultObject(responseBody);
                    int resultCode = SessionHttpMsg.this.onRawResultContent(responseBody);
                    // Status 404 always reports code 4, whatever the subclass returned.
                    if (status == 404) {
                        notifyResult(4);
                    } else {
                        if (resultCode == 2) {
                            SessionHttpMsg.this.showSessionFailed(responseBody);
                        }
                        notifyResult(resultCode);
                    }

                }

                @Override
                public void onCancel() {
                    // A cancel clears the result object and sets errorCode 2 before reporting code
                    // 5.
                    SessionHttpMsg.this.setResultObject(null);
                    SessionHttpMsg.this.mResponseContext.errorCode = 2;
                    notifyResult(5);
                }

                @Override
                public void onSocketTimeOut(Exception e) {
                    // A timeout sets errorCode 1; the result object holds the exception text, or
                    // "" when the exception is null.
                    SessionHttpMsg.this.mResponseContext.errorCode = 1;
                    SessionHttpMsg.this.setResultObject(e != null ? e.toString() : "");
                    notifyResult(2);
                }

                @Override
                public void onError(Exception e) {
                    if (SessionHttpMsg.this.mDEBUG) {
                        SessionHttpMsg.this.toString();
                        e.toString();
                    }
                    // The subclass hook runs before errorCode and the result are set and code 2 is
                    // reported.
                    SessionHttpMsg.this.onError(e);
                    SessionHttpMsg.this.mResponseContext.errorCode = 0;
                    SessionHttpMsg.this.setResultObject(e != null ? e.toString() : "");
                    notifyResult(2);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onDestroy() {
                }

                // Without LiveData, the callback receives the code and mResultObj directly. With
                // LiveData, the shared ResponseContext is filled in and posted, so observers see
                // the last values written to it.
                public final void notifyResult(int code) {
                    if (SessionHttpMsg.this.mNetworkLiveData == null) {
                        SessionHttpMsg.this.mCb.onResult(code, SessionHttpMsg.this.mResultObj);
                        return;
                    }
                    SessionHttpMsg.this.mResponseContext.resultCode = code;
                    SessionHttpMsg.this.mResponseContext.resultObj = SessionHttpMsg.this.mResultObj;
                    SessionHttpMsg.this.mNetworkLiveData.postValue(SessionHttpMsg.this.mResponseContext);
                }
            });
        }

        /**
         * A no-op hook; subclasses may override it to react to transport errors.
         */
        public void onError(Exception e) {
        }

        @Override
        public void onCancel(JSONObject resultObj) {
            super.onCancel(resultObj);
            if (this.mCb != null && (this.mCb instanceof CancelableCallback)) {
                ((CancelableCallback) this.mCb).onCancel(resultObj);
            }
        }

        /**
         * Writes nothing; debug messages passed here are discarded.
         */
        public void log(String msg) {
            getId();
            hashCode();
        }

        /**
         * Returns false and optionally shows a toast for the risk statuses 50800, 50801 and 50802,
         * whether they appear at the top level or inside "data". Other statuses, and any
         * exception, give true.
         */
        public static boolean checkRiskStatus(JSONObject object, boolean showTip) {
            try {
                int respStatus = getResponseDataStatus(object);
                if (respStatus == 50800) {
                    if (showTip) {
                        showRiskTip(R.string.risk_freeze, respStatus);
                    }
                    return false;
                } else if (respStatus == 50801) {
                    if (showTip) {
                        showRiskTip(R.string.risk_other, respStatus);
                    }
                    return false;
                } else if (respStatus == 50802) {
                    if (showTip) {
                        showRiskTip(R.string.risk_highfrequency, respStatus);
                    }
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * Fails only on a top-level status of 4100. The toast is skipped only for a guest calling
         * a URL that contains "live/beamAccess" or "home/getprofile"; for example, a guest on
         * ".../home/getprofile" gets false with no toast.
         */
        private boolean checkGuestStatus(JSONObject object, String url) {
            try {
                int status = getResponseStatus(object);
                if (status == 4100) {
                    if (UserAccountManager.instance.isLoggedIn() || TextUtils.isEmpty(url) || (!url.contains("live/beamAccess") && !url.contains("home/getprofile"))) {
                        showRiskTip(R.string.guest_waring, status);
                    } else if (this.mDEBUG) {
                        log("checkGuestStatus: no toast " + url);
                    }
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * A top-level status other than 200 wins; otherwise "data.status" is used, and 200 is the
         * default. For example, {"status":200,"data":{"status":50801}} gives 50801.
         */
        private static int getResponseDataStatus(JSONObject object) {
            if (object != null) {
                try {
                    String dataKey = "data";
                    int result = object.optInt("status", 200);
                    if (result != 200) {
                        return result;
                    }
                    JSONObject jb = object.optJSONObject(dataKey);
                    if (jb != null) {
                        return jb.optInt("status", 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 200;
        }

        /**
         * Reads only the top-level status, returning 200 when it is absent or the object is null.
         */
        private int getResponseStatus(JSONObject object) {
            if (object != null) {
                try {
                    return object.optInt("status", 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 200;
        }

        /**
         * Posts to the main thread and shows the string resource followed by the status in
         * parentheses, for example "text(50800)".
         */
        private static void showRiskTip(final int res, final int status) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String format = "%s(%d)";
                    String tip = String.format(Locale.US, format, AppUtils.getString2(res), status);
                    ToastUtils.showTextToast(AppContext.getContext(), tip, Toast.LENGTH_LONG);
                }
            });
        }

        private void showSessionFailed(String jsonStr) {
        }

        public boolean isCanWait() {
            return this.canWait;
        }

        public void setCanWait(boolean canWait) {
            this.canWait = canWait;
        }

        public void setNeedCheckStatus(boolean needCheck) {
            this.mneedCheck = needCheck;
        }

        public boolean isCanBatch() {
            return this.canBatch;
        }

        public void setCanBatch(boolean canBatch) {
            this.canBatch = canBatch;
        }

        public int getBatchType() {
            return this.batchType;
        }

        public void setBatchType(int batchType) {
            this.batchType = batchType;
        }

        public void setSessionTag(String tag) {
            this.sessionTag = tag;
        }

        /**
         * A message may wait for a session only when it has a non-empty tag and batching is
         * allowed.
         */
        public boolean canSessionWait() {
            return !TextUtils.isEmpty(this.sessionTag) && this.canBatch;
        }

        public String getSessionTag() {
            return this.sessionTag;
        }

        @Override
        public boolean matchTag(String tag) {
            return !TextUtils.isEmpty(tag) && tag.equals(this.sessionTag);
        }

        @Deprecated
        public void userGETMethod() {
            this.mUsePostMethod = false;
        }

        /**
         * Setting a non-null LiveData routes all later results away from mCb.
         */
        public void setNetworkLiveData(NetworkLiveData<ResponseContext> mNetworkLiveData) {
            this.mNetworkLiveData = mNetworkLiveData;
        }

        @Override
        public void onMsgAddToQueue() {
            this.startQueueTime = System.currentTimeMillis();
            this.isBatch = false;
        }

        public boolean isBatch() {
            return this.isBatch;
        }

        public void setBatch(boolean batch) {
            this.isBatch = batch;
        }

        public Object getResultObj() {
            return this.mResultObj;
        }

        public void setResultObject(Object object) {
            this.mResultObj = object;
        }

        public int getBatchRetry() {
            return this.batchRetry;
        }

        public void setBatchRetry(int batchRetry) {
            this.batchRetry = batchRetry;
        }
    }

    /**
     * A non-static inner class, so it needs a SessionManager instance to be created. It sends
     * unencrypted; both parameter methods return null, which beforeRequestStart handles by
     * skipping the GET fill and using an empty POST map.
     */
    public class AuthTokenMsg extends SessionHttpMsg {
        public AuthTokenMsg(ResultCallback cb) {
            super(false);
            setCallback(cb);
            build();
        }

        @Override
        public String getBaseUrl() {
            // The path is appended to the base host through CommonHelper.appendRBase.
            return CommonHelper.appendRBase(new StringBuilder(), "/user/authToken");
        }

        @Override
        public Map<String, String> getGetTextParam() {
            return null;
        }

        @Override
        public Map<String, String> getPostTextParam() {
            return null;
        }

        @Override
        public int onRawResultContent(String json) {
            return 1;
        }
    }

}
