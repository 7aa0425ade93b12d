package com.im.imhttp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP exchange over HttpURLConnection. Every perform method returns 0 on success or a
 * negative error code; the response code and message are stored in the response either way.
 */
public class IMHttpConnection {

	public static final int ERROR_URL = -1;
	public static final int ERROR_OPEN = -2;
	public static final int ERROR_IO = -3;
	public static final int ERROR_FILE = -4;
	public static final int ERROR_CANCELED = -5;
	public static final int ERROR_HTTP_STATUS = -6;

	private HttpURLConnection mConnection;

	public int initialize(IMHttpRequest request) {
		if (request == null || request.isInvalid()) {
			return ERROR_URL;
		}
		try {
			mConnection = (HttpURLConnection) new URL(request.mUrl).openConnection();
			mConnection.setConnectTimeout(request.mConnectTimeout);
			mConnection.setReadTimeout(request.mReadTimeout);
			if (request.mHeaders != null) {
				for (Map.Entry<String, String> entry : request.mHeaders.entrySet()) {
					mConnection.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
		} catch (IOException | ClassCastException e) {
			e.printStackTrace();
			return ERROR_OPEN;
		}
		return 0;
	}

	public int performGET(IMHttpRequest request, IMHttpResponse response) {
		try {
			mConnection.setRequestMethod("GET");
			return readResponse(response, response.getOutputStream());
		} catch (IOException e) {
			return fail(response, e);
		}
	}

	/**
	 * The body written to the download path, or kept in memory without one.
	 */
	public int performDownload(IMHttpRequest request, IMHttpResponse response) {
		try {
			mConnection.setRequestMethod("GET");
			if (request.mDownloadPath != null) {
				File file = new File(request.mDownloadPath);
				File dir = file.getParentFile();
				if (dir != null && !dir.exists()) {
					dir.mkdirs();
				}
				response.mOutputStream = new FileOutputStream(file);
			}
			return readResponse(response, response.getOutputStream());
		} catch (IOException e) {
			return fail(response, e);
		}
	}

	/**
	 * Sends the request body, or the upload file chunk by chunk when one is set, then reads the
	 * response. uploadListener may be null.
	 */
	public int performPOST(IMHttpRequest request, IMHttpResponse response, IMHttpUploadFile.CMHttpUploadFileListener uploadListener) {
		IMHttpUploadFile upload = request.mUploadFile;
		long transfered = 0;
		try {
			mConnection.setRequestMethod("POST");
			mConnection.setDoOutput(true);
			if (upload != null) {
				File file = new File(upload.mFilePath);
				if (!file.isFile()) {
					if (uploadListener != null) {
						uploadListener.onCMHttpUploadFileFailed(upload, ERROR_FILE, 0);
					}
					response.mErrorCode = ERROR_FILE;
					return ERROR_FILE;
				}
				mConnection.setRequestProperty("Content-Type", upload.mContentType);
				mConnection.setFixedLengthStreamingMode(file.length());
				if (uploadListener != null) {
					uploadListener.onCMHttpUploadFileBegan(upload);
				}
				int total = upload.getChunkCount();
				int completed = 0;
				byte[] buffer = new byte[upload.mChunkSize];
				boolean canceled = false;
				try (InputStream in = new FileInputStream(file); OutputStream out = mConnection.getOutputStream()) {
					int read;
					while ((read = readChunk(in, buffer)) > 0) {
						if (upload.mCanceled) {
							if (uploadListener != null) {
								uploadListener.onCMHttpUploadFileCanceled(upload, transfered);
							}
							canceled = true;
							response.mErrorCode = ERROR_CANCELED;
							return ERROR_CANCELED;
						}
						out.write(buffer, 0, read);
						transfered += read;
						completed++;
						if (uploadListener != null) {
							uploadListener.onCMHttpUploadFileProgress(upload, completed, total, transfered);
						}
					}
				} catch (IOException e) {
					if (!canceled) {
						throw e;
					}
					return ERROR_CANCELED;
				}
			} else if (request.mBody != null) {
				try (OutputStream out = mConnection.getOutputStream()) {
					out.write(request.mBody);
				}
			}
			int ret = readResponse(response, response.getOutputStream());
			if (upload != null && uploadListener != null) {
				if (ret == 0) {
					uploadListener.onCMHttpUploadFileSuccessed(upload, transfered);
				} else {
					uploadListener.onCMHttpUploadFileFailed(upload, ret, transfered);
				}
			}
			return ret;
		} catch (IOException e) {
			if (upload != null && uploadListener != null) {
				uploadListener.onCMHttpUploadFileFailed(upload, ERROR_IO, transfered);
			}
			return fail(response, e);
		}
	}

	public void release() {
		if (mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
	}

	private static int readChunk(InputStream in, byte[] buffer) throws IOException {
		int off = 0;
		while (off < buffer.length) {
			int n = in.read(buffer, off, buffer.length - off);
			if (n < 0) {
				break;
			}
			off += n;
		}
		return off;
	}

	/**
	 * A status outside 2xx is an error, and the error body (if any) is still kept.
	 */
	private int readResponse(IMHttpResponse response, OutputStream out) throws IOException {
		response.mResponseCode = mConnection.getResponseCode();
		response.mResponseMessage = mConnection.getResponseMessage();
		boolean ok = response.mResponseCode >= 200 && response.mResponseCode < 300;
		InputStream raw = ok ? mConnection.getInputStream() : mConnection.getErrorStream();
		if (raw != null) {
			try (InputStream in = new BufferedInputStream(raw)) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			}
		}
		if (!ok) {
			response.mErrorCode = ERROR_HTTP_STATUS;
			return ERROR_HTTP_STATUS;
		}
		return 0;
	}

	private static int fail(IMHttpResponse response, IOException e) {
		e.printStackTrace();
		response.mErrorCode = ERROR_IO;
		response.mErrorMsg = e.getMessage();
		return ERROR_IO;
	}
}
