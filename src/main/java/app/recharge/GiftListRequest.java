/*
 * Builds a session HTTP GET request for the gift list and turns the JSON reply into a ListResult.
 * The constructor sets live and type before calling build(), and getGetTextParam sends them as the
 * "live" and "type" query values. onRawResultContent returns 1 only after every list entry has
 * been parsed and the result object set. It returns 2, with no result set, when the body is empty,
 * the "data" object or "gold" is missing, the "list" array is absent or empty, or any JSON read
 * fails.
 */
package app.recharge;

import android.text.TextUtils;

import app.chance.ArrayMap;
import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager.SessionHttpMsg;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pay.product.Commodity;

/**
 * 	礼物列表获取消息
 */
public class GiftListRequest extends SessionHttpMsg {

	public final int type;
	public boolean live = false; /* 直播/非直播 */

	public GiftListRequest(int type, ResultCallback cb, boolean live) {
		super(false);
		this.live = live;
		this.type = type;
		setCallback(cb);
		build();
	}

	@Override
	public String getBaseUrl() {
		return CommonHelper.appendRBase(new StringBuilder(), "/com/lists");
	}

	@Override
	public Map<String, String> getPostTextParam() {
		return null;
	}

	@Override
	public Map<String, String> getGetTextParam() {
		ArrayMap<String, String> params = new ArrayMap<String, String>();
		// The flag travels as text, e.g. live=true gives live=1 and false gives live=0.
		params.put("live", live ? "1" : "0");
		params.put("type", String.valueOf(type));
		return params;
	}

	@Override
	public int onRawResultContent(String res) {
		if (TextUtils.isEmpty(res))
			return 2;

		ListResult result = new ListResult();
		JSONObject jobj = null;
		try {
			JSONObject resp = new JSONObject(res);
			jobj = resp.getJSONObject("data");
			if (jobj == null)
				return 2;
			
			jobj.optLong("end_at");
			jobj.optInt("alert");
			// getLong throws when "gold" is absent, so a reply without it ends in the catch and
			// returns 2.
			jobj.getLong("gold");
			jobj.optInt("first");
			jobj.optInt("show_spgateway",0);
			resp.optLong("first_order_expired");
			jobj.optString("homeurl", "");
			result.groupKey = jobj.optString("group_key");

			JSONArray jarr = jobj.optJSONArray("list");
			// An absent or zero-length list returns 2 before setResultObject, so no empty
			// ListResult is ever delivered.
			if ((jarr == null) || (jarr.length() <= 0))
				return 2;

			for (int i = 0; i < jarr.length(); i++) {
				JSONObject jitem = jarr.getJSONObject(i);
				// Entries that Commodity.parse returns null for are skipped, so items can be
				// shorter than the JSON list.
				Commodity item = Commodity.parse(jitem);
				if (item == null) {
				} else {
					result.items.add(item);
				}
			}

			setResultObject(result);
		} catch (JSONException e) {	
			e.printStackTrace();
			return 2;
		}

		return 1;
	}

}
