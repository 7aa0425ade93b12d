/*
 * HTTP request to the translate endpoint. The constructor fills sender, target and receiver ids by
 * direction, then registers the callback and signs the request. getPostTextParam sends those ids
 * with the content and type 1, and onRawResultContent turns the reply into a TranslateResult.
 */
package app.letter.translate;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateRequest extends SessionManager.SessionHttpMsg {

    public String targetId;
    public String senderId;
    public String receiverId;
    public String content;
    public int errorCode = 5001;

    public static class TranslateResult{
        public int status;
        public String translatedText;//翻译后的文本
    }

    public TranslateRequest(String translateUserId,String content,int targetLang,int errorCode,ResultCallback callback) {
        super(true);
        // Direction 0 translates text from the other user to the current user. With other user B
        // and current user A, sid is B and tid and rid are A. Any other value reverses this,
        // making sid A and tid and rid B.
        if(targetLang==0) {
            this.senderId = translateUserId;
            targetId = UserAccountManager.instance.getUserId();
            receiverId = targetId;
        }else{
            this.senderId = UserAccountManager.instance.getUserId();
            this.targetId = translateUserId;
            receiverId = translateUserId;
        }
        this.content = content;
        this.errorCode = errorCode;
        setCallback(callback);
        // Runs after every field, including the callback, is assigned.
        addSignature();
    }

    @Override
    public int onRawResultContent(String response) {
        // Returns 1 on success and 2 on failure; an empty body, a status other than 200 or
        // malformed JSON all give 2.
        if(TextUtils.isEmpty(response)){
            return 2;
        }
        try {
            JSONObject root = new JSONObject(response);
            int ret = root.optInt("status");
            if(ret==200){
                JSONObject data = root.optJSONObject("data");
                // A 200 reply without a data object still returns 1 but stores a null result.
                TranslateResult result=null;
                if(data!=null){
                    result = new TranslateResult();
                    result.status = data.optInt("status");
                    result.translatedText = data.optString("content");
                }
                setResultObject(result);
                return 1;
            }else{
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(),"/translate/trans");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters are sent; everything goes in the POST body.
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> header = new HashMap<>();
        header.put("tid",targetId);
        header.put("sid",senderId);
        header.put("rid",receiverId);
        header.put("content",content);
        header.put("type",String.valueOf(1));
        final StringBuilder builder = new StringBuilder();
        CommonHelper.appendIntStrMap(builder,errorCode,"",header,"chid");
        return header;
    }
}
