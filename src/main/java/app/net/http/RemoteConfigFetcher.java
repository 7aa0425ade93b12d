/*
 * Fetches a remote configuration document with an HTTP GET and turns its body into a
 * ConfigPayload, retrying by recursion. parseResponse expects an outer JSON object whose token and
 * cipher text give AES/CBC-decrypted bytes. Those bytes are gunzipped and parsed as an inner JSON
 * object holding a data array and a verify code. Each failure along the way ends in null rather
 * than a thrown exception. ResponseListener and ConfigGetMsg let a caller fetch the same body
 * through the shared HttpMsg stack and then pass it to parseResponse.
 */
package app.net.http;

import android.text.TextUtils;

import com.app.common.http.HttpMsg;
import app.common.helper.AppUtils;

import app.pelreto.model.ConfigPayload;
import app.common.helper.CommonHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigFetcher {

    /**
     * Keeps only the string result of an HttpMsg request; every other callback does nothing, so
     * body stays null unless onStringResult is delivered.
     */
    public static class ResponseListener implements HttpMsg.Listener {
        public String body;

        @Override
        public void beforeReadContent() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onStreamResult(int type, HashMap<String, String> headers, int statusCode, InputStream stream, int extra) {
        }

        @Override
        public void beforeConnect() {
        }

        @Override
        public void onProgress(int current, int total) {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void beforeSend() {
        }

        @Override
        public void afterReadContent() {
        }

        @Override
        public void afterConnect() {
        }

        @Override
        public void afterSend() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onStringResult(int type, HashMap<String, String> headers, int statusCode, String body, int extra) {
            this.body = body;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onException(Exception ex) {
        }

        @Override
        public void onSocketTimeOut(Exception ex) {
        }

        @Override
        public void onError(Exception ex) {
        }

        @Override
        public void onBytesResult(int type, HashMap<String, String> headers, int statusCode, byte[] bytes, int extra) {
        }
    }

    public static final String LOG_TAG = "a";

    /**
     * maxRetries counts total attempts: each failure recurses with one less, and the call that
     * reaches 0 returns null, so 3 runs attempts at 3, 2 and 1. Only a status outside 200 to 207
     * or a thrown exception retries; a body that parseResponse rejects returns null at once. Only
     * the connect timeout is set, not a read timeout.
     */
    public static ConfigPayload fetchWithRetry(String urlString, int connectTimeoutMs, int maxRetries) {
        if (urlString == null || connectTimeoutMs <= 0 || maxRetries <= 0) {
            return null;
        }

        HttpURLConnection conn = null;
        BufferedReader reader = null;

        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectTimeoutMs);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "utf8");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.connect();

            int status = conn.getResponseCode();
            if (status < 200 || status > 207) {
                return fetchWithRetry(urlString, connectTimeoutMs, maxRetries - 1);
            }

            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[1024];
            int read;
            // Decodes with the platform default charset; the Charset request property set above
            // does not change how this reader decodes.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            while ((read = reader.read(buffer)) >= 0) {
                if (read > 0) {
                    sb.append(buffer, 0, read);
                }
            }

            // An empty body becomes "", which parseResponse rejects with null.
            String result = sb.length() > 0 ? sb.toString() : "";
            return parseResponse(result);
        } catch (Exception ex) {
            AppUtils.logCmsCloud(LOG_TAG + ": doGetString-> Exception =" + ex.getMessage());
            return fetchWithRetry(urlString, connectTimeoutMs, maxRetries - 1);
        } finally {
            // Cleanup runs only after any recursive retry has returned, so each level releases its
            // own connection and reader.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ignored) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Returns null for empty input, malformed JSON, a token shorter than five characters, empty
     * cipher text, a failed or empty decryption, bytes that are not gzip, or an inner document
     * that does not parse.
     */
    public static ConfigPayload parseResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        if (obj == null) {
            return null;
        }

        // optString yields "" for a missing key, so absent fields fall into the empty checks
        // below.
        String token = obj.optString("t");
        String cipherText = obj.optString("ct");
        if (TextUtils.isEmpty(token) || token.length() < 5) {
            return null;
        }

        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }

        // The last five characters of the token complete the key and IV
        String seed = token.substring(token.length() - 5, token.length());
        String keyText = CommonHelper.concat2b("sER0Sb9BBHS", seed);
        String ivText = CommonHelper.concat2b("yRIdN4vYmJy", seed);
        // NoPadding strips nothing, so the decrypted bytes must begin with a gzip stream for the
        // next step to work.
        byte[] decrypted = AppUtils.aesDecrypt(cipherText, "AES",
                "AES/CBC/NoPadding", keyText, ivText);

        if (decrypted == null || decrypted.length <= 0) {
            return null;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(decrypted);
        GZIPInputStream gzipInput = null;

        try {
            // The constructor reads the gzip header; if the bytes are not gzip it throws,
            // gzipInput stays null, raw stays null and the method returns null.
            gzipInput = new GZIPInputStream(bais);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        byte[] raw = null;
        if (gzipInput != null) {
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            int len;
            while (true) {
                try {
                    len = gzipInput.read(buffer);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    len = -1;
                }
                if (len < 0) {
                    raw = output.toByteArray();
                    try {
                        output.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        gzipInput.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
                if (len == 0) {
                    continue;
                }
                output.write(buffer, 0, len);
            }
        }

        try {
            bais.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (raw == null || raw.length <= 0) {
            return null;
        }

        String payload = new String(raw, 0, raw.length, StandardCharsets.UTF_8);

        try {
            obj = new JSONObject(payload);
            JSONArray data = obj.optJSONArray("data");
            String hash = obj.optString("verify_code");

            ConfigPayload result = new ConfigPayload();
            // content is set only for a non-empty data array, and hash only for a non-empty
            // verify_code; otherwise they are left unset and the payload is still returned,
            // leaving the caller to reject it.
            if (data != null && data.length() > 0) {
                result.content = data.toString();
            }
            if (!TextUtils.isEmpty(hash)) {
                result.hash = hash;
            }

            return result;
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * HttpMsg for the config URL that keeps the isWrapToImCon flag off: the getter always reports
     * false and the setter ignores its argument.
     */
    public static class ConfigGetMsg extends HttpMsg {
        public ConfigGetMsg(String url) {
            super(url);
        }

        @Override
        public boolean isWrapToImCon() {
            return false;
        }

        @Override
        public void setWrapToImCon(boolean b) {
            super.setWrapToImCon(false);
        }
    }
}
