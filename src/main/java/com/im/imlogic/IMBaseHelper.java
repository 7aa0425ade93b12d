package com.im.imlogic;

/**
 * Settings shared by the IM client: the disk cache path, and the listener told of each request.
 */
public class IMBaseHelper {

	/**
	 * Told of each request the IM client makes, with its timing and outcome.
	 */
	public interface IMRequestStatListener {

		void onIMRequest(String request, boolean success, long elapsed, long startTime, long endTime, int code, String message, Throwable error);
	}

	private static final IMBaseHelper INSTANCE = new IMBaseHelper();

	private String diskCachePath;

	private IMRequestStatListener requestStatListener;

	public static IMBaseHelper getInstance() {
		return INSTANCE;
	}

	public String getDiskCachePath() {
		return diskCachePath;
	}

	public void setDiskCachePath(String path) {
		this.diskCachePath = path;
	}

	public void setRequestStatListener(IMRequestStatListener listener) {
		this.requestStatListener = listener;
	}

	public void reportRequest(String request, boolean success, long startTime, long endTime, int code, String message, Throwable error) {
		IMRequestStatListener listener = requestStatListener;
		if (listener != null) {
			listener.onIMRequest(request, success, endTime - startTime, startTime, endTime, code, message, error);
		}
	}
}
