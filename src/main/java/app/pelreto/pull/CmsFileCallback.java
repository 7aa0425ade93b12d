/*
 * Receives config read from the local cache file and feeds it into the manager's in-memory map.
 * Unlike the network callback, it saves nothing and broadcasts nothing.
 */
package app.pelreto.pull;

import app.pelreto.callback.ConfigCallback;
import app.pelreto.model.ConfigPayload;
import app.common.helper.AppUtils;

public class CmsFileCallback implements ConfigCallback {

	public final CmsPullManager manager;

	public CmsFileCallback(CmsPullManager manager) {
		this.manager = manager;
	}

	@Override
	public void onConfigLoaded(ConfigPayload payload) {
		// A null payload is ignored, so the existing in-memory config stays in place.
		if (payload != null) {
			manager.parseConfigJson(payload.content);
			AppUtils.logCmsCloud("CmsPullManager: handleFileData-> hash = " + payload.hash);
		}
	}
}
