/*
 * Fetches the emoji list with no parameters. onRawResultContent parses data.list into CodeTextPair
 * entries and stores them as the result object. The status is 1 when parsing succeeds and 2
 * otherwise.
 */
package emoji.list;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.live.splash.CodeTextPair;
import app.net.request.SessionManager.SessionHttpMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmojiListRequest extends SessionHttpMsg {

    public EmojiListRequest(ResultCallback callback) {
        super(true);
        setCallback(callback);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/message/emojilist");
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
    public int onRawResultContent(String content) {
        int result = 2;

        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObjRoot = new JSONObject(content);
                // getJSONObject throws when "data" is missing, so such a reply lands in the catch
                // and returns 2.
                EmojiListResult meResult = parseList(jsonObjRoot.getJSONObject("data"));
                if (null != meResult) {
                    setResultObject(meResult);
                    result = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }            
        }

        return result;
    }

    public static class EmojiListResult {
        public List<CodeTextPair> emojis;
    }
    
    /**
     * Each item maps to one pair with code = type and text = img. For example,
     * {"type":3,"iswebp":1,"img":"a.png","webp":"a.webp","msg":"hi"} gives code 3 and text
     * "a.png". An empty list yields an empty, non-null result. A single item that lacks any of the
     * five fields, or has the wrong type, makes the whole parse return null.
     */
    public final EmojiListResult parseList(JSONObject data) {
        if (null == data)
            return null;

        EmojiListResult result = new EmojiListResult();
        try {
            JSONArray list = data.getJSONArray("list");
            if (null == list)
                return null;

            ArrayList<CodeTextPair> emojis = new ArrayList<>();
            for (int i = 0; i < list.length(); ++i) {
                JSONObject item = list.getJSONObject(i);
                int type = item.getInt("type");
                // Required fields; their values are not used
                item.getInt("iswebp");
                String img = item.getString("img");
                item.getString("webp");
                item.getString("msg");
                
                CodeTextPair pair = new CodeTextPair();
                pair.code = type;
                pair.text = img;
                emojis.add(pair);
            }
            result.emojis = emojis;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }
}
