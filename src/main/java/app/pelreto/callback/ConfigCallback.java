/*
 * Callback contract through which config loaders hand a loaded payload onward.
 */
package app.pelreto.callback;

import app.pelreto.model.ConfigPayload;

public interface ConfigCallback {

	/**
	 * @param payload 网络成功或者读取文件成功后回调数据
	 */
	void onConfigLoaded(ConfigPayload payload);
}
