/*
 * Requests the banner list for one fixed location type through a signed session HTTP message and
 * turns the JSON reply into a BannerList result object. The constructor sets the callback, signs
 * the message and builds it immediately. onRawResultContent later parses the reply and returns 1
 * or 2 as its result code.
 */
package app.banner.api;

import android.text.TextUtils;

import app.audio.data.BannerItem;
import app.audio.data.BannerList;
import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerInfoRequest extends SessionManager.SessionHttpMsg
{
    public BannerInfoRequest(ResultCallback callback) {
        super(true);
        setCallback(callback);
        this.addSignature();
        this.build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/banner/info");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return CommonHelper.singleEntryMap("location_type_id", "104");
    }

    @Override
    public int onRawResultContent(String data) {
        // Returns 2 for an empty body, for a status other than 200, or for a missing data object.
        // A reply whose banner array is absent or empty still returns 1 but sets no result object,
        // so receivers must check the object's type before using it.
        if (TextUtils.isEmpty(data)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(data);
            if (json.optInt("status") != 200) {
                return 2;
            }
            final JSONObject content = json.optJSONObject("data");
            if (content == null) {
                return 2;
            }
            JSONArray banners = content.optJSONArray("banner");
            if (banners != null && banners.length() > 0) {
                BannerList mBannerList = new BannerList();
                json.optInt("location", -1);
                mBannerList.items = BannerItem.parseList(banners);
                this.setResultObject(mBannerList);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
