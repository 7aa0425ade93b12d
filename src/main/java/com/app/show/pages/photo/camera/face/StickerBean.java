/*
 * Sticker entry parsed from a JSON object, compared and hashed by its id alone, with a check for
 * gift stickers.
 */
package com.app.show.pages.photo.camera.face;

import android.text.TextUtils;

import app.sticker.engine.StickerManager;
import app.common.helper.CommonHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class StickerBean implements Serializable, Comparable {

	public String id = null; // 贴纸的ID
	public String name = null; // 贴纸的名称
	public String type = null; // 贴纸的类型
	public String type1 = null; // 贴纸第一级类型
	public String url = null; // 贴纸的地址
	public String usetype = null;
	public static final int NEED_PRELOAD = 1;
	public int needPreload = 0;
	public int loop = 0;

	/**
	 * Returns null for a null object or an empty id. Other string fields default to empty strings
	 * through optString; loop is not read, so it stays 0.
	 */
	public static StickerBean parse(JSONObject obj) {
		if (null == obj || TextUtils.isEmpty(obj.optString("id")))
			return null;
		StickerBean bean = new StickerBean();
		bean.id = obj.optString("id");
		bean.name = obj.optString("name");
		bean.url = obj.optString("url");
		bean.type1 = obj.optString("type1");
		// The type field comes from the JSON key type2.
		bean.type = obj.optString("type2");
		bean.usetype = obj.optString("usetype");
		bean.needPreload = obj.optInt("needPreload", 0);
		return bean;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		else if (!(o instanceof StickerBean))
			return false;

		return TextUtils.equals(id, ((StickerBean) o).id);
	}

	@Override
	public int hashCode() {
		// Null and empty ids both hash to 0, so equal ids always give equal hashes.
		return TextUtils.isEmpty(id) ? 0 : id.hashCode();
	}

	/**
	 * A gift sticker needs first-level type 10002 and a type equal to
	 * StickerManager.stickerTypePrefix.
	 */
	public boolean isStickerGift() {
		return TextUtils.equals(type1, "10002") && TextUtils.equals(type, StickerManager.stickerTypePrefix);
	}

	@Override
	public String toString() {
		return CommonHelper.builderOfString("id= ").append(id).append(" name= ").append(name).append(" type= ")
				.append(type).append(" url= ").append(url).toString();
	}

	@Override
	public int compareTo(Object other) {
		return 1;

	}

}
