/*
 * Loads the CMS configuration for a task. It builds the request URL once and caches it in
 * params.cloudKey, then tries the direct fetch, then falls back to the shared HttpManager stack.
 * The callback gets either a payload that has both content and hash, or null.
 */
package app.pelreto.pull;

import android.content.Context;
import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import app.common.helper.AppUtils;

import app.pelreto.CmsUrls;
import app.pelreto.callback.ConfigCallback;
import app.pelreto.model.ConfigPayload;
import app.pelreto.task.CmsTask;
import app.net.http.RemoteConfigFetcher;

public class ConfigLoadTask extends CmsTask {
    public boolean useBackupUrl;

    public ConfigLoadTask(Context context, ConfigCallback callback) {
        super(context, callback);
    }

    @Override
    public void load() {
        if (context == null || params == null) {
            return;
        }

        // The URL is built only while cloudKey is empty, so later loads reuse the cached URL and
        // changing useBackupUrl afterwards has no effect. When the flag is set it picks configUrl;
        // when clear, fallbackConfigUrl.
        if (useBackupUrl) {
            if (TextUtils.isEmpty(params.cloudKey)) {
                String hash = params.getServerJsonHash(context);
                params.cloudKey = CmsUrls.configUrl + params.buildRequestParams(hash);
            }
        } else {
            if (TextUtils.isEmpty(params.cloudKey)) {
                String hash = params.getServerJsonHash(context);
                params.cloudKey = CmsUrls.fallbackConfigUrl + params.buildRequestParams(hash);
            }
        }

        String url = params.cloudKey;
        // Two-second connect timeout and at most three attempts.
        ConfigPayload result = RemoteConfigFetcher.fetchWithRetry(url, 2000, 3);

        if (result == null) {
            int attempts = 0;

            // Fall back to the shared HTTP stack, retrying only when dispatching throws
            while (true) {
                HttpMsg request = new RemoteConfigFetcher.ConfigGetMsg(url);
                RemoteConfigFetcher.ResponseListener listener = new RemoteConfigFetcher.ResponseListener();
                request.setListener(listener);

                String response;
                try {
                    // body is read as soon as dispatchRequest returns, so only a result delivered
                    // before then is seen; an empty or null body stops without retrying.
                    HttpManager.dispatchRequest(request);
                    response = listener.body;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    attempts++;
                    // The loop gives up after four throwing dispatches, because attempts first
                    // exceeds 3 when it reaches 4.
                    if (attempts > 3) {
                        result = null;
                        break;
                    }
                    continue;
                }

                if (TextUtils.isEmpty(response)) {
                    result = null;
                    break;
                }

                result = RemoteConfigFetcher.parseResponse(response);
                break;
            }
        }

        boolean invalid;
        // invalid is false for a null result, so on either path output is null unless both content
        // and hash are non-empty.
        if (result == null) {
            invalid = false;
        } else {
            invalid = TextUtils.isEmpty(result.content) || TextUtils.isEmpty(result.hash);
        }

        ConfigPayload output;
        if (!invalid) {
            output = result;
        } else {
            output = null;
        }

        AppUtils.logCmsCloud("NetRunnable: loadData ->" + url);

        // The callback is called on failure too, and then receives null.
        if (callback != null) {
            callback.onConfigLoaded(output);
        }
    }
}
