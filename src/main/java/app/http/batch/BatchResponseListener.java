/*
 * Receives the single HTTP reply for a BatchHttpMessage and hands the results out to its children.
 * onResponse decrypts an encrypted body (AES, then gzip) when the batch is encrypted, parses the
 * JSON and optionally runs a session check. It then goes through the children in order, looking up
 * each one's result under "a" + id. A success goes to the child's own listener, and a failure is
 * resubmitted through the batch's completeMessage. Whole-batch failures go to
 * BatchHttpMessage.failBatch for transport and decryption errors, or to onBatchError for unusable
 * replies. BatchChecker.markResult records health outcomes along several of these paths.
 */
package app.http.batch;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.common.http.HttpMsg;
import com.app.common.http.RespErrCodeException;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;

import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.feedback.ping.FeatureFlags;
import app.report.HttpErrorReporter;
import app.chance.AppServiceImpl;
import app.chance.RandomChance;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.net.request.SessionManager.SessionHttpMsg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchResponseListener extends HttpMsg.ListenerAdapter {

    /**
     * The batch whose children this listener serves. Its messages list must be non-null by the
     * time onRequestStart runs.
     */
    public final BatchHttpMessage batch;

    public BatchResponseListener(BatchHttpMessage batch) {
        this.batch = batch;
    }

    @Override
    public void afterSend() {
        Objects.requireNonNull(this.batch);
    }

    @Override
    public void afterConnect() {
        Objects.requireNonNull(this.batch);
    }

    @Override
    public void beforeConnect() {
    }

    /**
     * Forwards the start event to each non-null child's own listener, so each child sees the batch
     * start as its own.
     */
    @Override
    public void onRequestStart() {
        Iterator<SessionHttpMsg> it = this.batch.messages.iterator();
        while (it.hasNext()) {
            SessionHttpMsg httpMsg = it.next();
            if (httpMsg != null) {
                HttpMsg.Listener listener = httpMsg.getListener();
                if (listener != null) {
                    listener.onRequestStart();
                }
            }
        }
    }

    @Override
    public void beforeReadContent() {
    }

    @Override
    public void beforeSend() {
    }

    @Override
    public void afterReadContent() {
    }

    @Override
    public void afterWriteContent() {
        Objects.requireNonNull(this.batch);
    }

    @Override
    public void onRetry() {
    }

    /**
     * Each path ends in one of two ways: a whole-batch failure helper, or per-child delivery or
     * resubmission.
     */
    @Override
    public void onResponse(int responseCode, HashMap<String, String> headers, int contentLength, String content, int source) {
        String jsonStr;
        Objects.requireNonNull(this.batch);
        // Encrypted replies with a non-2xx code skip decryption and are treated as decryption
        // failures.
        if (batch.mEncrypt) {
            boolean decrypted;
            Exception decryptError;
            jsonStr = content;
            if (responseCode >= 200 && responseCode < 300) {
                try {
                    JSONObject encrypted = new JSONObject(content);
                    String stamp = encrypted.optString("t");
                    String cipherText = encrypted.optString("ct");
                    // An empty t, or one shorter than 5 characters, leaves decrypted false, which
                    // fails the batch below.
                    if (!TextUtils.isEmpty(stamp) && stamp.length() >= 5) {
                        // Body is AES-encrypted gzip data; key and IV end with the last five characters of "t".
                        String keySuffix = stamp.substring(stamp.length() - 5, stamp.length());
                        byte[] decryptedBytes = RecordManager.aesDecrypt(
                                cipherText,
                                "AES",
                                "AES/CBC/NoPadding",
                                "KEY_PREFIX_" + keySuffix,
                                "IV_PREFIX__" + keySuffix);
                        ByteArrayInputStream byteStream = new ByteArrayInputStream(decryptedBytes);
                        // The decrypted bytes are gunzipped in 1024-byte chunks and decoded as
                        // UTF-8. try-with-resources closes the gzip stream even if a read throws.
                        try (GZIPInputStream gzipStream = new GZIPInputStream(byteStream)) {
                            byte[] buffer = new byte[1024];
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            while (true) {
                                int read = gzipStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                out.write(buffer, 0, read);
                            }
                            jsonStr = out.toString("UTF-8");
                        }
                        decrypted = true;
                    } else {
                        decrypted = false;
                    }
                    // Clearing decryptError here means a reply without a usable t is reported with
                    // a generated DecryptException.
                    decryptError = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                    decrypted = false;
                    decryptError = e;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    decrypted = false;
                    decryptError = e2;
                }
            } else {
                decrypted = false;
                decryptError = null;
            }
            // On failure, the children are first resubmitted individually through failBatch with
            // index 0. The batch then reports the caught exception, or a generated one naming the
            // response code, and onResponse stops.
            if (!decrypted) {
                if (FeatureFlags.enabled) {
                    ToastUtils.showTextToast(AppContext.application, "decrypt error", Toast.LENGTH_SHORT);
                }
                BatchHttpMessage.failBatch(batch, false, 0);

                Exception exception;
                if (null != decryptError) {
                    exception = decryptError;
                } else {
                    exception = batch.new DecryptException(CommonHelper.concatIntSuffix("unknown decrypt exception, response code : ", responseCode));
                }

                this.batch.report(
                        false,
                        exception,
                        "",
                        1
                );
                return;
            }
        } else {
            jsonStr = content;
        }

        try {
            JSONObject response = new JSONObject(jsonStr);
            int status = 200;
            // status starts at 200, so with sessionCheck off only the JSON shape decides the
            // outcome. With it on, a missing status reads as 0 through optInt.
            if (this.batch.sessionCheck) {
                try {
                    status = response.optInt("status");
                    // The reply counts as healthy only if the HTTP code is below 400 and the body
                    // status is 200. For example, HTTP 200 with status 500 is marked false.
                    BatchChecker.markResult(responseCode < 400 && status == 200);

                    // If the session check rejects the reply, the whole batch fails. Exceptions
                    // thrown during the check are only printed, and processing continues with
                    // whatever status was read.
                    if (!SessionManager.instance.checkSession(this.batch.getBaseUrl(), status, jsonStr)) {
                        BatchHttpMessage.onBatchError(this.batch, responseCode, headers, contentLength, "sessioncheck err " + status);
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // This can only be reached with sessionCheck on, because otherwise status stays 200.
            if (status == 404) {
                BatchHttpMessage.onBatchError(this.batch, responseCode, headers, contentLength, "{\"status\":\"404\"}");
                return;
            }

            // The per-child results live under data.content. If either object is missing, the code
            // falls through to the JSON-error path after the try block.
            if (response.optJSONObject("data") != null && response.optJSONObject("data").optJSONObject("content") != null) {
                JSONObject results = response.optJSONObject("data").optJSONObject("content");
                List<SessionHttpMsg> list = this.batch.messages;
                if (list != null && list.size() > 0) {
                    int batchSize = 0;
                    int childSuccess = 0;
                    for (SessionHttpMsg httpMsg : this.batch.messages) {
                        if (httpMsg != null) {
                            // batchSize counts the non-null children and is what the sampled stats
                            // report as batch_size.
                            batchSize++;
                            // Each child's result is keyed by "a" + its id.
                            JSONObject result = results.optJSONObject("a" + httpMsg.getId());
                            // A child fails if its result is absent, has a non-zero error_code, or
                            // has no data object.
                            if (result == null || result.optInt("error_code") != 0 || result.optJSONObject("data") == null) {
                                // Each such failure uses up one retry. The child may rejoin a
                                // batch only while its retry count stays at 0 or above: a count of
                                // 1 becomes 0 and still allows batching, while 0 becomes -1 and
                                // forces a solo send.
                                httpMsg.setBatchRetry(httpMsg.getBatchRetry() - 1);
                                // A missing result is reported with code -1, and the log text then
                                // ends in -1. Otherwise the text ends in whether data was missing.
                                int errorCode = result == null ? -1 : result.optInt("error_code");
                                String errorText = "errjson = " + errorCode + " "
                                        + (result == null ? (Object) Integer.valueOf(-1)
                                        : (Object) Boolean.valueOf(result.optJSONObject("data") == null));
                                this.batch.logBatch("onResponse", errorText);
                                HttpErrorReporter httpErrorReporter = new HttpErrorReporter();
                                String baseUrl = httpMsg.getBaseUrl();
                                httpErrorReporter.reportHttpError(baseUrl, 1, errorText, errorCode);
                                // Canceled children are neither resubmitted nor given a result.
                                if (!httpMsg.isCanceled()) {
                                    this.batch.completeMessage(httpMsg, httpMsg.getBatchRetry() >= 0);
                                }
                            } else {
                                JSONObject data = result.optJSONObject("data");
                                String dataText = data.toString();
                                // A data status of 400 or 4000001 sends the child back alone with
                                // canBatch false, without using up a retry.
                                if (data.optInt("status") == 400 || data.optInt("status") == 4000001) {
                                    String errorText = "errstatus = " + dataText;
                                    this.batch.logBatch("onResponse", errorText);
                                    HttpErrorReporter httpErrorReporter2 = new HttpErrorReporter();
                                    String baseUrl2 = httpMsg.getBaseUrl();
                                    int dataStatus = data.optInt("status");
                                    httpErrorReporter2.reportHttpError(baseUrl2, 1, errorText, dataStatus);
                                    if (!httpMsg.isCanceled()) {
                                        this.batch.completeMessage(httpMsg, false);
                                    }
                                } else {
                                    childSuccess++;
                                    if (httpMsg.getListener() != null && !httpMsg.isCanceled()) {
                                        // The child's listener receives the data object's JSON
                                        // text as its body and that text's length as the content
                                        // length, together with the batch's HTTP code and headers.
                                        httpMsg.getListener().onResponse(responseCode, headers, dataText.length(), dataText, 1);
                                    }
                                }
                            }
                        }
                    }
                    int queueSize = this.batch.queueSize;
                    // Sampled success stats, where a queueSize of 0 is replaced by the batch size.
                    // For example, 3 non-null children with 2 successes report queue_size 3,
                    // batch_size 3 and child_success 2.
                    if (RandomChance.chance(10, 1000)) {
                        if (queueSize == 0) {
                            queueSize = batchSize;
                        }
                        HashMap hashMap = new HashMap();
                        hashMap.put("success", String.valueOf(true));
                        hashMap.put("queue_size", String.valueOf(queueSize));
                        hashMap.put("batch_size", String.valueOf(batchSize));
                        hashMap.put("child_success", String.valueOf(childSuccess));
                        AccountInfo info = UserAccountManager.instance.getCurrentAccount();
                        String area = (info == null || info.area == null) ? "" : info.area;
                        hashMap.put("area", area);
                        ((AppServiceImpl) AppContext.appGlobals).trackEvent("kewl_batch_http_total", hashMap, false, true, false);
                    }
                }
                // Returning here skips the failure path below even when some children failed,
                // because those children were already resubmitted one by one.
                return;
            }
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
        // Reached on a JSONException or a reply without data.content. The reason text starts with
        // "json err:", which onBatchError recognizes.
        BatchChecker.markResult(false);
        BatchHttpMessage.onBatchError(this.batch, responseCode, headers, contentLength, CommonHelper.concat2b("json err:", jsonStr));
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onConnectError(Exception error) {
        // A connection failure resubmits every child with index 3, reported as code 103.
        BatchHttpMessage.failBatch(this.batch, false, 3);
    }

    /**
     * Resubmits the children first, then records batch health from the error code when the error
     * is a RespErrCodeException. Other exception types leave BatchChecker untouched.
     */
    @Override
    public void onError(Exception error) {
        Objects.requireNonNull(this.batch);
        BatchHttpMessage.failBatch(this.batch, false, 1);
        if (error instanceof RespErrCodeException) {
            RespErrCodeException errCodeException = (RespErrCodeException) error;
            BatchChecker.markResult(errCodeException.getErrCode() < 400);
        }
    }

    @Override
    public void onSocketTimeOut(Exception error) {
        // A timeout uses index 2, reported as code 102.
        BatchHttpMessage.failBatch(this.batch, false, 2);
    }
}
