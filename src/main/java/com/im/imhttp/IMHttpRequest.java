package com.im.imhttp;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request of the IM client: url, method, headers and either a body or a file to upload.
 */
public class IMHttpRequest {

	/**
	 * Figures kept for monitoring one request; ecode is the connection's initialize error.
	 */
	public static class MonitorData {

		public int ecode;
	}

	public String mUrl;

	/** "GET" or "POST". */
	public String mMethod = "GET";

	public Map<String, String> mHeaders = new HashMap<>();

	public byte[] mBody;

	/** Set for uploads: the file sent as the POST body. */
	public IMHttpUploadFile mUploadFile;

	/** Set for downloads: the file the response body is written to. */
	public String mDownloadPath;

	public int mConnectTimeout = 10000;

	public int mReadTimeout = 10000;

	public long mRequestTimestamp;

	public MonitorData mMonitorData = new MonitorData();

	public IMHttpRequest() {
	}

	public IMHttpRequest(String url) {
		this.mUrl = url;
	}

	/**
	 * A request without a url cannot be sent.
	 */
	public boolean isInvalid() {
		return TextUtils.isEmpty(mUrl);
	}
}
