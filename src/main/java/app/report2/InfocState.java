package app.report2;

import android.content.Context;

import app.core.base.prefs.PreferenceStore;

public class InfocState {

	public static InfocState instance = null;
	public PreferenceStore prefs = null;

	/**
	 * Holds the epoch milliseconds of the last stats report, stored in the "infoc" preference
	 * store.
	 */
	public static final String LAST_REPORT_TIME = "infoc_time_last_rpt_srv";
	static final String FIRST_REPORT_SERVICE = "infoc_rpt_fist_srv";
	static final String FIRST_INSTALL_RUN = "infoc_first_install_run";

	public InfocState(Context context) {
		prefs = PreferenceStore.open(context, "infoc");
		prefs.store.getInt(FIRST_INSTALL_RUN, 0);
		prefs.edit().putInt(FIRST_INSTALL_RUN, 1);
	}

	/**
	 * Only the first call's context is used. Later contexts are ignored.
	 */
	public static synchronized InfocState getInstance(Context context) {
		if (instance == null) {
			instance = new InfocState(context);
		}
		return instance;
	}
}
