/*
 * Fetches the full interest-tag list for a given source, and defines the Type enum that configures
 * the tag pickers. The constructor stores source, attaches the callback, then signs and builds the
 * request. getBaseUrl supplies the endpoint and getPostTextParam supplies a single "source" field
 * in the POST body. onRawResultContent turns the reply into a TagGroupInfo list and returns 1 when
 * a list is stored, or 2 for any other outcome.
 */
package com.app.audio.tag.request;

import com.app.audio.bean.TagGroupInfo;
import com.app.livesdk.R;

import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import feed.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TagRequest extends SessionManager.SessionHttpMsg {
    public int source;

    /**
     * source is stored before addSignature and build run, so getPostTextParam can already read it
     * when the request is assembled.
     */
    public TagRequest(int source, ResultCallback callback) {
        super(true);
        this.source = source;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/interest/alllist");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters are sent; the only field travels in the POST body built below.
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap map = new HashMap();
        CommonHelper.appendIntStrMap(new StringBuilder(), source,  "",map, "source");
        return map;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        // Outcomes: a status other than 200 stores the raw text and returns 2. A null parse result
        // returns 2 without setting any result object. Malformed JSON, or a reply lacking a "data"
        // array (getJSONArray throws), stores the raw text and returns 2. Only a parsed list
        // yields 1.
        try {
            JSONObject obj = new JSONObject(rawContent);
            int code = obj.optInt("status");
            if (code != 200) {
                setResultObject(rawContent);
                return 2;
            }
            List<TagGroupInfo> list = TagGroupInfo.parse(obj.getJSONArray("data"));
            if(list==null)
                return 2;
            else
                setResultObject(list);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            setResultObject(rawContent);
            return 2;
        }
    }

    /**
     * The room variants are type 0, single select, at most 1 tag, request code 101. The person
     * variants are type 1, multi-select, up to 8 tags, request code 102. Each variant also carries
     * the string resource used as the picker title.
     */
    public enum Type {
        RoomCreate(0, false, 1, 101,R.string.tag_page_title_room),
        RoomEdit(0, false, 1, 101,R.string.tag_page_title_room),
        Person(1, true, 8, 102,R.string.tag_page_title_person),
        Person_H5(1, true, 8, 102,R.string.tag_page_title_person),
        Person_MATCH(1, true, 8, 102,R.string.tag_page_title_person);

        private int type;//标签类型
        private boolean isSupportMultiSelect;//是否支持多选
        private int maxNum;//最大可选标签数
        private final int requestCode;
        private final int tagTitle;

        Type(int type, boolean isSupportMultiSelect, int maxNum, int requestCode, int tagTitle) {
            this.type = type;
            this.isSupportMultiSelect = isSupportMultiSelect;
            this.maxNum = maxNum;
            this.requestCode = requestCode;
            this.tagTitle = tagTitle;
        }

        public int getMaxNum() {
            return maxNum;
        }

        /**
         * Enum constants are single shared instances, so this changes the limit for every user of
         * that constant for the rest of the process.
         */
        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public int getTagTitle() {
            return tagTitle;
        }

        public int getType() {
            return type;
        }

        public boolean isSupportMultiSelect() {
            return isSupportMultiSelect;
        }
    }
}
