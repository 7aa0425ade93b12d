package com.im.imlogic.uploader;

/**
 * Progress and outcome of one upload by IMUploaderHelper.
 */
public interface IMUploadListener {

	void onIMUploadSuccessed(IMUploaderContext context);

	void onIMUploadProgress(IMUploaderContext context);

	/**
	 * errType and errInfo are the uploader's own error; errCode and retInfo the server's answer.
	 */
	void onIMUploadFailed(IMUploaderContext context, int errType, String errInfo, int errCode, String retInfo);
}
