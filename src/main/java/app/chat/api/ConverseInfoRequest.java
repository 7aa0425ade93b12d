/*
 * Loads the relation and chat state between the current user and the given rid and returns it as a
 * MsgFlags result object. The constructor sets the callback, adds the signature and calls build,
 * and onRawResultContent maps the reply field by field.
 */
package app.chat.api;

import android.text.TextUtils;

import feed.ResultCallback;
import d.a.k0.conversation.MsgFlags;
import app.letter.chat.LetterRequestParams;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConverseInfoRequest extends SessionManager.SessionHttpMsg {

    public String rid;

    public ConverseInfoRequest(String rid, ResultCallback cb) {
        super(false);
        this.rid = rid;
        setCallback(cb);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/VoiceConverse/selruidoff");
    }


    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("rid", rid);
        params.putAll(LetterRequestParams.buildCommonParams());
        return params;
    }

    @Override
    public int onRawResultContent(String rawText) {
        if (TextUtils.isEmpty(rawText)) {
            return 2;
        }
        try {
            JSONObject obj = new JSONObject(rawText);
            if (obj.optInt("status") == 404) {
                return 4;
            }
            if (obj.optInt("status") != 200) {
                return 2;
            }
            JSONObject json = obj.optJSONObject("data");
            JSONObject first_chat_gift = json.optJSONObject("first_chat_gift");
            // A gold or expAdd text that does not parse as a number throws, so the whole reply
            // yields 2 even when the rest is valid. For example, a gift object without gold hands
            // parseInt an empty string.
            if (first_chat_gift != null) {
                String id = first_chat_gift.optString("id");
                int gold = Integer.parseInt(first_chat_gift.optString("gold"));
                String name = first_chat_gift.optString("name");
                String giftImg = first_chat_gift.optString("img");
                double expAdd = Double.parseDouble(first_chat_gift.optString("expAdd"));
            }
            MsgFlags flags = new MsgFlags();
            int isBlack = json.optInt("isblack");//拉黑标记
            int srcToDst = json.optInt("followoff");
            int top = json.optInt("sid_hasChat_rid");
            int mute = json.optInt("rid_hasChat_sid");
            int source = json.optInt("relation"); //关系
            int limit = json.optInt("sendStrangerGT20");
            int hidden = json.optInt("isfirstchat");
            int order = json.optInt("inbubble");
            int support = json.optInt("allow_newuser_onetime_msg");
            String badge = json.optString("worn_badge");
            int typ = json.optInt("pin");
            // Numeric fields are copied unchanged, while the boolean flags are true only for the
            // value 1. A sid_hasChat_rid of 1 sets topMsg, and 0 or 2 leaves it false.
            flags.type = isBlack;
            flags.status = srcToDst;
            flags.topMsg = top == 1;
            flags.muteNotify = mute == 1;
            flags.level = source;
            flags.readOnly = limit == 1;
            flags.isHidden = hidden == 1;
            flags.showIndex = order;
            // isVisible is true when trans_status is 0 or absent, since optInt defaults to 0.
            flags.isVisible = json.optInt("trans_status") == 0;
            flags.count = typ;
            setResultObject(flags);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 2;
    }

}
