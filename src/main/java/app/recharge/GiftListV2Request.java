/*
 * Sends the same gift list request with live fixed to false (live=0) and fetches it from the
 * "/com/listsV2" path instead.
 */
package app.recharge;

import app.common.helper.CommonHelper;
import feed.ResultCallback;

/**
 * 	礼物列表获取消息（V2接口）
 */
public class GiftListV2Request extends GiftListRequest {
	public GiftListV2Request(int type, ResultCallback cb) {
		super(type, cb, false);
	}

	@Override
	public String getBaseUrl() {
		return CommonHelper.appendRBase(new StringBuilder(), "/com/listsV2");
	}
}
