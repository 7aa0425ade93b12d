/*
 * Base Runnable for config loaders. run calls onPrepare and then load on the executing thread;
 * subclasses supply load and may override onPrepare.
 */
package app.pelreto.task;

import android.content.Context;

import app.pelreto.callback.ConfigCallback;

import com.app.cms_cloud_config.base.BaseParamsConfig;

public abstract class CmsTask implements Runnable {

    public Context context;
    public ConfigCallback callback;
    public BaseParamsConfig params;

    public CmsTask(Context context, ConfigCallback callback) {
		// With a null context, both context and callback stay null, so loads that check context
		// return early.
		if (context != null) {
			this.callback = callback;
			this.context = context;
		}
	}

	public void onPrepare() {
	}

	public abstract void load();

	@Override
	public void run() {
		onPrepare();
		load();
	}

}
