/*
 * Bundles a list of session requests into one signed POST to the batch endpoint, and sends each
 * child back out through the HTTP manager when the batch cannot be used. The constructor marks
 * every child as batched and installs a BatchResponseListener to handle the combined reply.
 * beforeRequestStart puts each child's GET and POST parameters into a JSON array under "p", signs
 * the form and sets the URL. failBatch and onBatchError are the whole-batch failure entry points.
 * Each may send a sampled stats event, reports an HTTP error, and then calls failAll, which clears
 * each child's batch flag and resubmits it on its own.
 */
package app.http.batch;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.common.http.HttpManager;
import com.app.live.utils.StatHttpMsg;
import com.app.user.account.AccountInfo;
import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.torrovex.push.common.utils.PushReportUtil;

import app.common.helper.CommonHelper;
import app.core.CommonParams;
import app.device.DeviceInfo;
import app.context.AppContext;
import app.toast.Md5Util;
import app.feedback.ping.UrlParamBuilder;
import app.report.HttpErrorReporter;
import app.chance.AppServiceImpl;
import app.chance.RandomChance;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.net.request.SessionManager.SessionHttpMsg;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatchHttpMessage extends StatHttpMsg {

    /**
     * When false, beforeRequestStart takes the GET branch, which sets a URL and then throws, so
     * only true builds a batch request.
     */
    public boolean usePost = true;

    /**
     * Controls whether the URL builder's parameters are merged into the form and an MD5 "sig" is
     * added (POST), or whether sign() is called on the builder (GET).
     */
    public boolean signRequests = true;

    /**
     * The children carried by this batch. A null or empty list makes beforeRequestStart throw, and
     * the match and cancel overrides go over it while skipping null entries.
     */
    public List<SessionHttpMsg> messages;

    /**
     * Read by BatchResponseListener.onResponse. When true, the reply's status goes through
     * SessionManager.checkSession and BatchChecker.markResult.
     */
    public boolean sessionCheck = true;

    /**
     * A query string that onBatchError parses on a "json err" reply, so it can log the parameters
     * and a recomputed signature.
     */
    public String logTag = "";

    /**
     * Reported as queue_size in the sampled stats. The listener's success path substitutes the
     * batch size when this is 0.
     */
    public int queueSize = 0;

    /**
     * The listener is registered and each child is flagged with setBatch(true) before any send.
     * completeMessage later resets that flag to false when a child is resent alone. A null list
     * throws here in the for-each loop.
     */
    public BatchHttpMessage(boolean encrypt, List<SessionHttpMsg> messages) {
        super(encrypt);
        this.messages = messages;
        setSenorsReport(true);
        this.setListener(new BatchResponseListener(this));
        for (SessionHttpMsg httpMsg : this.messages) {
            httpMsg.setBatch(true);
        }
    }

    /**
     * The listener calls this for transport failures and undecryptable replies. The index tells
     * which caller it was (0 decrypt, 1 error, 2 timeout, 3 connect) and is reported as error code
     * index + 100, so a socket timeout reports 102.
     */
    public static void failBatch(BatchHttpMessage batch, boolean canBatch, int index) {
        Objects.requireNonNull(batch);
        // When messages is null, the size is logged as -1, so building this log line does not
        // throw.
        String log = "index = " + index + " " + (batch.messages == null ? -1 : batch.messages.size());
        batch.logBatch("addBatchMessageBack", log);
        int queueSize = batch.queueSize;
        // Sampled stats event. A failed batch reports success=false, with batch_size and
        // child_success both 0.
        if (RandomChance.chance(10, 1000)) {
            if (queueSize == 0) {
                queueSize = 0;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("success", String.valueOf(false));
            hashMap.put("queue_size", String.valueOf(queueSize));
            hashMap.put("batch_size", String.valueOf(0));
            hashMap.put("child_success", String.valueOf(0));
            AccountInfo info = UserAccountManager.instance.getCurrentAccount();
            // An absent account or area is sent as an empty string.
            String area = (info == null || info.area == null) ? "" : info.area;
            hashMap.put("area", area);
            ((AppServiceImpl) AppContext.appGlobals).trackEvent("kewl_batch_http_total", hashMap, false, true, false);
        }
        String errorMessage = CommonHelper.concat2b("addBatchMessageBack:", log);
        new HttpErrorReporter().reportHttpError(
                "",
                0,
                errorMessage,
                index + 100
        );
        // Resubmits every child individually with the caller's canBatch value. The listener's
        // calls all pass false.
        batch.failAll(canBatch);
    }

    /**
     * Handles replies that arrived but could not be used: a failed session check, a 404 body
     * status, or unparsable JSON. Here content holds the reason text built by the listener. Unlike
     * failBatch, this always resubmits children with canBatch false and reports responseCode,
     * which is replaced below for JSON errors.
     */
    public static void onBatchError(BatchHttpMessage batch, int responseCode, HashMap headers, int contentLength, String content) {
        Objects.requireNonNull(batch);
        String log = "responseCode = " + responseCode + " content = " + content + " " + (batch.messages == null ? -1 : batch.messages.size());
        batch.logBatch("addBatchMessageBack", log);
        int queueSize = batch.queueSize;
        if (RandomChance.chance(10, 1000)) {
            if (queueSize == 0) {
                queueSize = 0;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("success", String.valueOf(false));
            hashMap.put("queue_size", String.valueOf(queueSize));
            hashMap.put("batch_size", String.valueOf(0));
            hashMap.put("child_success", String.valueOf(0));
            AccountInfo info = UserAccountManager.instance.getCurrentAccount();
            String area = (info == null || info.area == null) ? "" : info.area;
            hashMap.put("area", area);
            ((AppServiceImpl) AppContext.appGlobals).trackEvent("kewl_batch_http_total", hashMap, false, true, false);
        }
        // The listener prefixes unparsable replies with "json err:". For those, this branch
        // reports code 1321 instead and writes diagnostics to the log.
        if (content.contains("json err")) {
            responseCode = 1321;
            try {
                KewlLiveLogger.log("Batch json error", "uid: " + UserAccountManager.instance.getUserId());
                KewlLiveLogger.log("Batch json error", "context: " + content);
                KewlLiveLogger.log("Batch json error", "mTextParmForLog: " + batch.logTag);
                UrlParamBuilder urlParamBuilder = new UrlParamBuilder(batch.getBaseUrl(), true);
                // Merges the logged query with the base URL's builder params, with builder values
                // winning on duplicate keys. It then logs the signature that this parameter set
                // produces.
                HashMap<String, String> params = PushReportUtil.parseQuery(batch.logTag);
                params.putAll(urlParamBuilder.params);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    KewlLiveLogger.log("Batch json error", "key:" + entry.getKey() + " value:" + entry.getValue());
                }
                KewlLiveLogger.log(
                        "Batch json error",
                        "sign: " + Md5Util.md5Sign(UrlParamBuilder.sortedParams(params) + "SIGN_SECRET")
                );
            } catch (Exception e) {
            }
        }
        new HttpErrorReporter().reportHttpError(
                "",
                0,
                "addBatchMessageBack:" + log,
                responseCode
        );
        // After a failure here, children are never allowed back into a batch.
        batch.failAll(false);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/batch/call");
    }

    /**
     * The batch matches an id if any non-null child does, so lookups aimed at a child find the
     * batch that carries it.
     */
    @Override
    public boolean matchMsgId(int msgId) {
        if (this.messages != null && this.messages.size() > 0) {
            Iterator<SessionHttpMsg> it = this.messages.iterator();
            while (it.hasNext()) {
                SessionHttpMsg httpMsg = it.next();
                if (httpMsg != null && httpMsg.matchMsgId(msgId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same any-child rule as matchMsgId, applied to tags.
     */
    @Override
    public boolean matchTag(@NonNull String str) {
        if (this.messages != null && this.messages.size() > 0) {
            Iterator<SessionHttpMsg> it = this.messages.iterator();
            while (it.hasNext()) {
                SessionHttpMsg httpMsg = it.next();
                if (httpMsg != null && httpMsg.matchTag(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Cancels only the children whose id matches i. The listener later skips canceled children
     * when it delivers results or resubmits.
     */
    @Override
    public void setCanceled(boolean canceled, int i) {
        if (this.messages != null && this.messages.size() > 0) {
            Iterator<SessionHttpMsg> it = this.messages.iterator();
            while (it.hasNext()) {
                SessionHttpMsg httpMsg = it.next();
                if (httpMsg != null && httpMsg.matchMsgId(i)) {
                    httpMsg.setCanceled(canceled);
                }
            }
        }
    }

    /**
     * Cancels only the children whose tag matches. Other children in the batch are left running.
     */
    @Override
    public void setCanceled(boolean canceled, @NonNull String str) {
        if (this.messages != null && this.messages.size() > 0) {
            Iterator<SessionHttpMsg> it = this.messages.iterator();
            while (it.hasNext()) {
                SessionHttpMsg httpMsg = it.next();
                if (httpMsg != null && httpMsg.matchTag(str)) {
                    httpMsg.setCanceled(canceled);
                }
            }
        }
    }

    /**
     * Checks the URL and the child list, adds common headers, and in POST mode encodes the
     * children into form field "p" and signs the form. Any exception is logged with the prefix
     * "paramerr" and rethrown to the caller.
     */
    @Override
    public boolean beforeRequestStart() throws Exception {
        boolean beforeRequestStart;
        try {
            String baseUrl = getBaseUrl();
            if (TextUtils.isEmpty(baseUrl)) {
                // NullPointerException is the error type for both precondition failures. It
                // reaches the caller after the catch block below logs it.
                throw new NullPointerException("bad getBaseUrl");
            } else if (this.messages == null || this.messages.size() <= 0) {
                throw new NullPointerException("empty msgList");
            } else {
                addHeaders(SessionManager.instance.buildCommonParams());
                if (this.usePost) {
                    setMethod(Method.POST);
                    HashMap<String, String> commandParams;
                    CommonParams sessionParams = SessionManager.instance.sessionData;
                    // When there is no session data, the form starts from an empty map.
                    if (sessionParams != null) {
                        commandParams = sessionParams.getCommonParams();
                    } else {
                        commandParams = new HashMap<>();
                    }
                    String deviceInfo = DeviceInfo.getDeviceInfo(AppContext.application);
                    // uniqid is the MD5 of the device info, this batch's id and a trailing 0,
                    // joined as text.
                    commandParams.put(
                            "uniqid",
                            Md5Util.md5(deviceInfo + getId() + 0)
                    );

                    // Every child request becomes one entry of the "p" array.
                    JSONArray requests = new JSONArray();
                    for (SessionHttpMsg httpMsg : this.messages) {
                        if (httpMsg != null) {
                            JSONObject body = new JSONObject();
                            // A child whose own beforeRequestStart returns false, or that uses
                            // neither POST nor GET, is still listed, but with an empty body.
                            if (httpMsg.beforeRequestStart() && (httpMsg.getMethod() == Method.POST || httpMsg.getMethod() == Method.GET)) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                Map<String, String> getParams = httpMsg.getGetTextParamPub();
                                if (getParams != null) {
                                    hashMap.putAll(getParams);
                                }
                                // POST params are added after GET params, so when both have the
                                // same key, the POST value wins.
                                HashMap<String, String> postParams = (HashMap<String, String>) httpMsg.getPostTextParamPub();
                                if (postParams != null) {
                                    hashMap.putAll(postParams);
                                }
                                if (hashMap.size() > 0) {
                                    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                                        if (entry != null) {
                                            body.put(entry.getKey(), (Object) entry.getValue());
                                        }
                                    }
                                }
                            }
                            JSONObject request = new JSONObject();
                            // rid is "a" + the child's id. The listener looks up each child's
                            // result in data.content under the same key, so child id 17 is sent
                            // and read back as "a17".
                            request.put("rid", "a" + httpMsg.getId());
                            request.put("api", httpMsg.getBaseUrl());
                            request.put("timeout", 0);
                            request.put("body", body);
                            request.put("auto_pub", 1);
                            request.put("auto_auth", 1);
                            requests.put(request);
                        }
                    }
                    // The whole array is sent as one JSON string in form field p.
                    commandParams.put("p", requests.toString());

                    UrlParamBuilder urlParamBuilder = new UrlParamBuilder(baseUrl, true);
                    if (signRequests) {
                        Map<String, String> params = urlParamBuilder.params;
                        // URL params are merged in before signing, so the signature covers them.
                        // sig is added last, so it is not part of its own input.
                        commandParams.putAll(params);
                        commandParams.put(
                                "sig",
                                Md5Util.md5Sign(UrlParamBuilder.sortedParams(commandParams) + "SIGN_SECRET")
                        );
                    }
                    // The form goes in the request body, while the URL keeps the builder's
                    // parameters.
                    String reqText = PushReportUtil.toQuery(commandParams);
                    setReqTextData(reqText);
                    setUrl(urlParamBuilder.toString());
                    beforeRequestStart = true;
                } else {
                    setMethod(Method.GET);
                    UrlParamBuilder urlParamBuilder2 = new UrlParamBuilder(baseUrl, true);
                    if (signRequests) {
                        urlParamBuilder2.sign();
                    }
                    setUrl(urlParamBuilder2.toString());
                    // The GET branch always ends here, so the catch block logs it and GET batches
                    // are rejected.
                    throw new NullPointerException("暂时不支持get请求");
                }
            }
        } catch (Exception e2) {
            logBatch("beforeRequestStart", CommonHelper.builderOfString("paramerr ").append(e2.toString()).toString());
            throw e2;
        }
        return beforeRequestStart;
    }

    /**
     * Resubmits each non-null child through completeMessage. A null or empty list does nothing.
     */
    public final void failAll(boolean canBatch) {
        List<SessionHttpMsg> list = this.messages;
        if (list != null && list.size() > 0) {
            for (SessionHttpMsg httpMsg : this.messages) {
                if (httpMsg != null) {
                    completeMessage(httpMsg, canBatch);
                }
            }
        }
    }

    /**
     * Hands one child back to HttpManager as a standalone request. canBatch is passed on to the
     * child, and the batch flag set in the constructor is cleared before sendMessage.
     */
    public final void completeMessage(SessionHttpMsg httpMsg, boolean canBatch) {
        if (httpMsg == null) {
            return;
        }
        httpMsg.setCanBatch(canBatch);
        httpMsg.setBatch(false);
        HttpManager.getInstance().sendMessage(httpMsg);
        logBatch("addMessageBack", "canBatch = " + canBatch + " url = " + httpMsg.getBaseUrl() + " ReqTextData = " + httpMsg.getReqTextData());
    }

    /**
     * Every batch log shares the "BatchHttpMessage::" tag prefix.
     */
    public final void logBatch(String tag, String str) {
        KewlLiveLogger.log("BatchHttpMessage::" + tag, str);
    }
}
