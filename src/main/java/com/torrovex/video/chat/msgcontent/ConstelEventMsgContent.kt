/*
 * Message content parsed from a JSON string at construction, filling activity, ranking and
 * recommendation fields. The opt getters turn a missing key into an empty string or 0 rather than
 * null. Invalid JSON throws in the JSONObject constructor before any field is set, so every field
 * keeps its initial value.
 */
package com.torrovex.video.chat.msgcontent

import com.live.immsgmodel.AbsBaseMsgContent
import im.annotations.ModuleInfo
import org.json.JSONObject

@ModuleInfo("liveme:constellationmsgcontent")
class ConstelEventMsgContent : AbsBaseMsgContent {
	var vid: String? = ""
	var activity_id: String? = null
	var h5_url: String? = null
	var background_img: String? = null
	// 当前的排名
	var ranking: String? = null
	var value = 0
	// 当前阶段
	var stage = 0
	var recommend_exist: Int? = 0
	var recommend_default_text = ""
	var recommend_host_uid = ""
	var recommend_host_name: String? = null
	var recommend_host_img: String? = null

	constructor(content: String) {
		parse(content)
	}

	fun parse(content: String) {
		try {
			val jobject = JSONObject(content)
			vid = jobject.optString("vid")
			stage = jobject.optInt("stage")
			activity_id = jobject.optString("activity_id")
			h5_url = jobject.optString("h5_url")
			ranking = jobject.optString("ranking")
			value = jobject.optInt("value")
			// optInt turns a missing or non-numeric value into 0, so recommend_exist is never null
			// after a successful parse.
			recommend_exist = jobject.optInt("recommend_exist")
			recommend_default_text = jobject.optString("recommend_default_text")
			recommend_host_uid = jobject.optString("recommend_host_uid")
			recommend_host_name = jobject.optString("recommend_host_name")
			recommend_host_img = jobject.optString("recommend_host_img")
			background_img = jobject.optString("background_img")
		} catch (ignored: Exception) {
		}
	}

}
