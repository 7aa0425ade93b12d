package com.im.imhttp;

import java.io.File;

/**
 * A file sent as the body of an upload request, in chunks of mChunkSize bytes.
 */
public class IMHttpUploadFile {

	public interface CMHttpUploadFileListener {

		void onCMHttpUploadFileBegan(IMHttpUploadFile request);

		void onCMHttpUploadFileSuccessed(IMHttpUploadFile request, long transferedBytes);

		void onCMHttpUploadFileCanceled(IMHttpUploadFile request, long transferedBytes);

		void onCMHttpUploadFileFailed(IMHttpUploadFile request, int errorCode, long transferedBytes);

		void onCMHttpUploadFileProgress(IMHttpUploadFile request, int cCompleted, int cTotal, long completedBytes);
	}

	/**
	 * Result of an IM file upload: the server's code and the thumbnail and original urls.
	 */
	public interface CMHttpUploadIMFileListener {

		void onCMHttpUploadIMFileSuccessed(int code, String thumbnailUrl, String originalUrl);

		void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response);
	}

	public String mFilePath;

	public String mContentType = "application/octet-stream";

	public int mChunkSize = 32 * 1024;

	public volatile boolean mCanceled;

	public IMHttpUploadFile(String filePath) {
		this.mFilePath = filePath;
	}

	public long getFileSize() {
		return mFilePath == null ? 0 : new File(mFilePath).length();
	}

	/**
	 * Number of chunks the file is sent in, at least 1.
	 */
	public int getChunkCount() {
		long size = getFileSize();
		return (int) Math.max(1, (size + mChunkSize - 1) / mChunkSize);
	}

	public void cancel() {
		mCanceled = true;
	}
}
