package com.im.imhttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Result of one IMHttpRequest. The body goes to mOutputStream: a file stream for downloads, else
 * memory.
 */
public class IMHttpResponse {

	public int mErrorCode;

	public String mErrorMsg;

	public int mResponseCode;

	public String mResponseMessage;

	public long mResponseTimestamp;

	public OutputStream mOutputStream;

	public OutputStream getOutputStream() {
		if (mOutputStream == null) {
			mOutputStream = new ByteArrayOutputStream();
		}
		return mOutputStream;
	}

	/**
	 * The body as UTF-8 text, or null when it was not kept in memory.
	 */
	public String getStringContent() {
		if (mOutputStream instanceof ByteArrayOutputStream) {
			return new String(((ByteArrayOutputStream) mOutputStream).toByteArray(), Charset.forName("UTF-8"));
		}
		return null;
	}

	/**
	 * Closing a memory stream keeps its content, so getStringContent still works afterwards.
	 */
	public void closeOutputStream() {
		if (mOutputStream == null) {
			return;
		}
		try {
			mOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
