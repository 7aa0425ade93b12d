/*
 * Appends one key=value pair to a URL string unless the URL's query already has that key. It picks
 * "?" or "&" as the separator and returns a new string, leaving the input unchanged.
 */
package app.webview.bridge;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import app.common.helper.CommonHelper;

public class UrlParamUtil {

    /**
     * A key is matched against the text before "=" in each "&"-separated query segment, so
     * "a=1&b=2" with key "b" comes back unchanged. If the URL contains "?" but java.net.URL cannot
     * parse it, the pair is still appended with "&". The value goes through %s, so it is not
     * URL-encoded, and a null value becomes "null".
     */
    public static String appendParam(String url, String key, Object value) {
        StringBuilder urlBuilder = CommonHelper.builderOfString(url);

        boolean needAppend = true;
        if (url.contains("?")) {
            try {
                URL uRL = new URL(url);
                String query = uRL.getQuery();
                if (!TextUtils.isEmpty(query)) {
                    String[] querys = query.split("&");
                    for (String q : querys) {
                        String[] qparams = q.split("=");
                        String qheader = qparams[0];
                        if (TextUtils.equals(qheader, key)) {
                            needAppend = false;
                            break;
                        }
                    }
                }
            } catch (MalformedURLException e) {
                needAppend = true;
                e.printStackTrace();
            }
        }

        if (needAppend) {
            if (url.contains("?")) {
                urlBuilder.append("&");
            } else {
                urlBuilder.append("?");
            }
            urlBuilder.append(String.format("%s=%s", key, value));
        }

        return urlBuilder.toString();
    }

}
