/*
 * Keeps a server payment payload string and what is parsed from it. refresh clears the old state
 * and stores the raw string, which toString also returns. It reads mServerOrderID from field "c"
 * of the nested "s" object, then computes the payload version. The version comes from the "v"
 * field of a second JSON object that is stored as the text of the top-level "c" field.
 */
package app.recharge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	服务器端返回的支付相关数据封装类
 */
public abstract class ServerPayloadHolder {

	public String mServerOrderID;
	public String mServerTransID;

	/**
	 * -1 means no version has been computed; clear sets it back to this value.
	 */
	private int mPayloadVersion = -1;
	private JSONObject mPayloadObject;

	/**
	 *	清空所有数据
	 */
	private void clear() {
		mServerTransID = null;
		mServerOrderID = null;
		mPayloadObject = null;
		mPayloadVersion = -1;
	}

	/**
	 * The result is 0 if the string did not parse, -3 without a "c" field, -4 if "c" is not JSON,
	 * and -5 without "v". For example {"c":"{\"v\":2}"} gives 2.
	 */
	private int refreshPayloadVersion() {
		if (mPayloadObject == null) {
			mPayloadVersion = 0;
			return 0;
		}
		mPayloadVersion = -1;

		if (TextUtils.isEmpty(mServerTransID)) {
			mPayloadVersion = -2;
			return -2;
		}

		try {
			// This re-parses the stored string and replaces mPayloadObject only when parsing
			// succeeds.
			mPayloadObject = new JSONObject(mServerTransID);
		} catch (JSONException e) {				
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		JSONObject pavloadObject = mPayloadObject;
		if (pavloadObject == null) {
			mPayloadVersion = 0;
			return 0;
		}

		String clientPayloadString = pavloadObject.optString("c");
		if (TextUtils.isEmpty(clientPayloadString)) {
			mPayloadVersion = -3;
			return -3;
		}

		JSONObject clientPayloadObject = null;
		try {
			clientPayloadObject = new JSONObject(clientPayloadString);
		} catch (JSONException e) {				
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (clientPayloadObject == null) {
			mPayloadVersion = -4;
			return -4;
		}

		mPayloadVersion = clientPayloadObject.optInt("v", -5);

		return mPayloadVersion;
	}

	public int getPayloadVersion() {
		return mPayloadVersion;
	}

	/**
	 *	设置新的数据集合
	 */
	public void refresh(String data) {
		// Clearing first keeps ids and the version from an earlier payload from surviving when the
		// new one fails to parse.
		clear();

		mServerTransID = data;

		if (!TextUtils.isEmpty(mServerTransID)) {
			try {
				mPayloadObject = new JSONObject(mServerTransID);

				JSONObject serverPayloadObject = mPayloadObject.optJSONObject("s");
				if (serverPayloadObject != null) {
					mServerOrderID = serverPayloadObject.optString("c");
				}
			} catch (JSONException e) {				
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		refreshPayloadVersion();
	}

	@Override
	public String toString() {
		return mServerTransID;
	}

}
