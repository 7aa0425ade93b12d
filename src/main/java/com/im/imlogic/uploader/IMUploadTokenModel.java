package com.im.imlogic.uploader;

import org.json.JSONObject;

/**
 * The server's answer to an upload token request: where to send the file, and its download link
 * (fdl) with the link's expiry.
 */
public class IMUploadTokenModel {

	public static class IMUploadTokenDataModel {

		/** Upload url. */
		public String upurl;

		/** Download link of the uploaded file. */
		public String fdl;

		public String fdl_expire;
	}

	public int ret;

	public String msg;

	public IMUploadTokenDataModel data;

	/** null for text that is not a token answer. */
	public static IMUploadTokenModel parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			IMUploadTokenModel model = new IMUploadTokenModel();
			model.ret = object.optInt("ret", -1);
			model.msg = object.optString("msg");
			JSONObject data = object.optJSONObject("data");
			if (data != null) {
				IMUploadTokenDataModel dataModel = new IMUploadTokenDataModel();
				dataModel.upurl = data.optString("upurl");
				dataModel.fdl = data.optString("fdl");
				dataModel.fdl_expire = data.optString("fdl_expire");
				model.data = dataModel;
			}
			return model;
		} catch (Exception e) {
			return null;
		}
	}
}
