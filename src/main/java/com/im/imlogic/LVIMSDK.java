package com.im.imlogic;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import com.im.imcore.IMBridger;
import com.im.imcore.IMCore;

import java.util.Map;
import java.util.UUID;

/**
 * Entry point of the app's own IM client: its switches (debug mode, private letters, groups,
 * HTTP over IM), the device id it signs in with, and its chat room manager.
 */
public class LVIMSDK {

	private static final LVIMSDK INSTANCE = new LVIMSDK();

	/** 1 when HTTP requests may be carried over the IM connection. */
	private static volatile int sHttpMessageEnabled = 0;

	private final IMChatroomManager chatroomManager = new IMChatroomManager();

	private volatile boolean debugMode;

	private volatile boolean privateEnabled = true;

	private volatile boolean groupEnabled = true;

	private String deviceId;

	public static LVIMSDK sharedInstance() {
		return INSTANCE;
	}

	public static int isHttpMessageEnabled() {
		return sHttpMessageEnabled;
	}

	public static void setHttpMessageEnabled(boolean enabled) {
		sHttpMessageEnabled = enabled ? 1 : 0;
	}

	public IMChatroomManager getChatroomManager() {
		return chatroomManager;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public void setDebugEnableState(boolean enabled) {
		debugMode = enabled;
	}

	public boolean isPrivateEnabled() {
		return privateEnabled;
	}

	public void setPrivateEnableState(boolean enabled) {
		privateEnabled = enabled;
	}

	public boolean isGroupEnabled() {
		return groupEnabled;
	}

	public void setGroupEnableState(boolean enabled) {
		groupEnabled = enabled;
	}

	/**
	 * The device's Android id, or a random id kept for the process when there is none.
	 */
	public synchronized String getDeviceID() {
		if (deviceId == null) {
			Context context = BloodEyeApplication.instance;
			String id = null;
			if (context != null) {
				id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			deviceId = TextUtils.isEmpty(id) ? UUID.randomUUID().toString().replace("-", "") : id;
		}
		return deviceId;
	}

	/**
	 * Carries an HTTP request over the IM connection; the reply comes to listener. Returns 0 when
	 * the request was handed to the connection, -1 for a missing url or listener, -2 when HTTP
	 * over IM is off, -3 when there is no IM connection to carry it (the caller then sends it over
	 * HTTP).
	 */
	public int sendHttpMessage(String url, String method, Map<String, String> params, Map<String, String> headers,
							   int connectTimeout, int readTimeout, Object extra, IMBridger.IMSendMessageListener listener) {
		if (TextUtils.isEmpty(url) || listener == null) {
			return -1;
		}
		if (sHttpMessageEnabled == 0) {
			return -2;
		}
		// The IM connection (server link) is not part of this client yet.
		IMCore.writeLogContent(false, "SEND_HTTP_MESSAGE_SKIPPED NO IM CONNECTION URL(" + url + ")");
		return -3;
	}
}
