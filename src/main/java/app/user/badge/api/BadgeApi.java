/*
 * Builds the two badge HTTP requests, one listing a user's badges and one choosing a badge, and
 * turns the list response into a BadgeProfile. Both requests are inner classes, so each needs an
 * enclosing BadgeApi, which the list parser uses to reach parseBadges. Each constructor stores its
 * query fields before calling build(). Each response handler returns 1 when the body parses and
 * its status is 200, and 2 otherwise. Only the list request sets a result object.
 */
package app.user.badge.api;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager.SessionHttpMsg;
import app.user.badge.model.BadgeItem;
import app.user.badge.model.BadgeProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadgeApi {


    public class BadgeListRequest extends SessionHttpMsg {
        public ResultCallback listener;
        public String uid;

        /**
         * The sessid argument is sent as the uid query parameter.
         */
        public BadgeListRequest(String sessid, final ResultCallback callback) {
            super(false);
            this.uid = sessid;
            this.listener = callback;
            setCallback(callback);
            // build() runs last, after uid and the callback are set.
            build();
        }

        @Override
        public String getBaseUrl() {
            return CommonHelper.appendRBase(new StringBuilder(), "/Badge/getList");
        }

        @Override
        public Map<String, String> getGetTextParam() {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", uid);
            return params;
        }

        @Override
        public Map<String, String> getPostTextParam() {
            return null;
        }

        @Override
        public int onRawResultContent(final String content) {
            // A null or empty body counts as failure (2) without any parsing.
            if (TextUtils.isEmpty(content))
                return 2;

            try {
                JSONObject json = new JSONObject(content);
                int status = json.optInt("status");
                if (status == 200) {
                    // BadgeApi.this supplies the instance that parseBadges is called on.
                    setResultObject(parseBadgeProfile(BadgeApi.this, json));
                    return 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A non-200 status and malformed JSON both end here.
            return 2;
        }
    }
    public class BadgeChoseRequest extends SessionHttpMsg {

        public String uid;
        public String badgeId;

        /**
         * The badge id comes first and the uid second, the reverse of the query order.
         */
        public BadgeChoseRequest(String badgeId,String uid, final ResultCallback callback) {
            super(false);
            this.badgeId = badgeId;
            this.uid = uid;
            setCallback(callback);
            build();
        }

        @Override
        public String getBaseUrl() {
            return CommonHelper.appendRBase(new StringBuilder(), "/Badge/chose");
        }

        @Override
        public Map<String, String> getGetTextParam() {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", uid);
            params.put("badgeid", badgeId);
            return params;
        }

        @Override
        public Map<String, String> getPostTextParam() {
            return null;
        }

        @Override
        public int onRawResultContent(final String content) {
            if (TextUtils.isEmpty(content))
                return 2;

            try {
                JSONObject json = new JSONObject(content);
                int status = json.optInt("status");
                // Success carries no result object; only the status code matters.
                if (status == 200) {
                    return 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 2;
        }
    }


    /**
     * A missing "data" object yields a profile with every field unset, so both lists stay null.
     */
    public static BadgeProfile parseBadgeProfile(BadgeApi parse,JSONObject json)
    {
        BadgeProfile badgeProfile = new BadgeProfile();
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            badgeProfile.nickname = data.optString("nickname");
            badgeProfile.badgeCount = data.optInt("badgecount");
            badgeProfile.badgeUrl = data.optString("badge_url");
            // When data exists, both lists are non-null, since parseBadges returns an empty list
            // for a missing array.
            badgeProfile.honorList = parse.parseBadges(data.optJSONArray("honorlist"));
            badgeProfile.activityList = parse.parseBadges(data.optJSONArray("activitylist"));
        }
        return badgeProfile;
    }


    public final ArrayList<BadgeItem> parseBadges(JSONArray ja) {
        ArrayList<BadgeItem> res = new ArrayList<BadgeItem>();
        if (ja != null && ja.length() > 0) {
            for (int i = 0; i < ja.length(); i++) {
                try {
                    // An entry that is not a JSON object is logged and skipped, so [{..}, 5, {..}]
                    // yields two items.
                    BadgeItem badgeItem = BadgeItem.fromJson(ja.getJSONObject(i));
                    res.add(badgeItem);
                }catch(JSONException e){e.printStackTrace();}
            }
        }
        return res;
    }



}
