/*
 * Wraps a plain GET request to a caller-given URL and attaches a BindListener, which reports the
 * outcome to the stored ResultCallback.
 */
package app.braravel.bind;

import android.text.TextUtils;

import com.app.common.http.HttpMsg;

import feed.ResultCallback;

public class BindHttpMsg extends HttpMsg {
    public String url;
    public ResultCallback callback;

    public BindHttpMsg(String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;

        // A null or empty URL fails at construction with NullPointerException, before any request
        // settings are applied.
        if(TextUtils.isEmpty(this.url)){
            throw new NullPointerException("empty url");
        }
        setUrl(this.url);
        setMethod(Method.GET);
        setListener(new BindListener(this));
    }

}
