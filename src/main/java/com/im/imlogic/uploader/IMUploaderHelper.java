package com.im.imlogic.uploader;

import com.im.imhttp.IMHttpClient;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;
import com.im.imhttp.IMHttpUploadFile;

import java.io.File;

/**
 * Uploads files for the IM client in two steps: ask the token url for an upload token, then send
 * the file to the upload url it names. The listener gets the token, whose fdl is the file's link.
 */
public class IMUploaderHelper {

	public static final int ERR_TYPE_TOKEN = 1;
	public static final int ERR_TYPE_UPLOAD = 2;

	/** Url that hands out upload tokens; uploads fail until it is set. */
	public static volatile String sTokenUrl;

	/**
	 * Returns 0 when the upload was started, -1 for a missing file or listener, -2 when no token
	 * url is set, -3 when the token request could not be queued.
	 */
	public static int uploadJniCrashFileToAS3(String path, IMUploadListener listener) {
		return upload(path, "jnicrash", listener);
	}

	public static int upload(String path, String fileType, final IMUploadListener listener) {
		if (path == null || listener == null) {
			return -1;
		}
		File file = new File(path);
		if (!file.isFile()) {
			return -1;
		}
		String tokenUrl = sTokenUrl;
		if (tokenUrl == null || tokenUrl.length() == 0) {
			return -2;
		}
		final IMUploaderContext context = new IMUploaderContext(path, file.length(), listener);
		IMHttpRequest tokenRequest = new IMHttpRequest(tokenUrl + (tokenUrl.contains("?") ? "&" : "?")
			+ "ftype=" + fileType + "&fsize=" + context.mFileSize);
		int ret = IMHttpClient.getInstance().get(tokenRequest, new IMHttpResponse(), new IMHttpClient.CMHttpEventListener() {
			@Override
			public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
				listener.onIMUploadFailed(context, ERR_TYPE_TOKEN, response.mErrorMsg, response.mResponseCode, response.getStringContent());
			}

			@Override
			public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
				IMUploadTokenModel model = IMUploadTokenModel.parse(response.getStringContent());
				if (model == null || model.data == null || model.data.upurl == null || model.data.upurl.length() == 0) {
					listener.onIMUploadFailed(context, ERR_TYPE_TOKEN, "NO UPLOAD TOKEN", response.mResponseCode, response.getStringContent());
					return;
				}
				context.mUploadModel = model;
				sendFile(context);
			}
		});
		return ret == 0 ? 0 : -3;
	}

	/**
	 * Uploads an IM picture; the result listener gets the file's link as its thumbnail and original url.
	 */
	public static int uploadIMImage(String path, final IMHttpUploadFile.CMHttpUploadFileListener progressListener,
			final IMHttpUploadFile.CMHttpUploadIMFileListener resultListener) {
		return upload(path, "image", new IMUploadListener() {
			@Override
			public void onIMUploadSuccessed(IMUploaderContext context) {
				resultListener.onCMHttpUploadIMFileSuccessed(200, context.mUploadModel.data.fdl, context.mUploadModel.data.fdl);
			}

			@Override
			public void onIMUploadProgress(IMUploaderContext context) {
				progressListener.onCMHttpUploadFileProgress(null, (int) context.mCompleted, (int) context.mFileSize, context.mCompleted);
			}

			@Override
			public void onIMUploadFailed(IMUploaderContext context, int errType, String errInfo, int errCode, String retInfo) {
				IMHttpResponse response = new IMHttpResponse();
				response.mErrorCode = errType;
				response.mErrorMsg = errInfo;
				response.mResponseCode = errCode;
				response.mResponseMessage = retInfo;
				resultListener.onCMHttpEventFailed(null, response);
			}
		});
	}

	private static void sendFile(final IMUploaderContext context) {
		final IMUploadListener listener = context.mListener;
		IMHttpRequest request = new IMHttpRequest(context.mUploadModel.data.upurl);
		request.mMethod = "POST";
		request.mUploadFile = new IMHttpUploadFile(context.mFilePath);
		int ret = IMHttpClient.getInstance().upload(request, new IMHttpResponse(), new IMHttpClient.CMHttpEventListener() {
			@Override
			public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
				listener.onIMUploadFailed(context, ERR_TYPE_UPLOAD, response.mErrorMsg, response.mResponseCode, response.getStringContent());
			}

			@Override
			public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
				listener.onIMUploadSuccessed(context);
			}
		}, new IMHttpUploadFile.CMHttpUploadFileListener() {
			@Override
			public void onCMHttpUploadFileBegan(IMHttpUploadFile file) {
			}

			@Override
			public void onCMHttpUploadFileSuccessed(IMHttpUploadFile file, long transferedBytes) {
				context.mCompleted = transferedBytes;
			}

			@Override
			public void onCMHttpUploadFileCanceled(IMHttpUploadFile file, long transferedBytes) {
			}

			@Override
			public void onCMHttpUploadFileFailed(IMHttpUploadFile file, int errorCode, long transferedBytes) {
			}

			@Override
			public void onCMHttpUploadFileProgress(IMHttpUploadFile file, int cCompleted, int cTotal, long completedBytes) {
				context.mCompleted = completedBytes;
				listener.onIMUploadProgress(context);
			}
		});
		if (ret != 0) {
			listener.onIMUploadFailed(context, ERR_TYPE_UPLOAD, "UPLOAD NOT QUEUED", ret, null);
		}
	}
}
