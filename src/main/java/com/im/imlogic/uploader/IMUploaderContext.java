package com.im.imlogic.uploader;

/**
 * One upload in progress: the file, how much of it was sent, and the token the server gave.
 */
public class IMUploaderContext {

	public String mFilePath;

	public long mFileSize;

	public long mCompleted;

	public IMUploadTokenModel mUploadModel;

	public IMUploadListener mListener;

	public IMUploaderContext(String filePath, long fileSize, IMUploadListener listener) {
		this.mFilePath = filePath;
		this.mFileSize = fileSize;
		this.mListener = listener;
	}
}
