/*
 * Chooses server base URLs: when networkEnv is true the debug or QA hosts are used, otherwise
 * production hosts from HostUrls.
 */
package app.feedback.ping;

import app.context.AppContext;
import app.crash.PrefsHelper;
import app.hostcheck.HostUrls;

public class ServerUrls {
	/**
	 * True only when FeatureFlags.enabled and the network_env preference, default true, are both
	 * set; it must stay above the URL constants below, because their initializers call getBaseUrl
	 * and read it during class loading.
	 */
	public static boolean networkEnv = FeatureFlags.enabled
			&& PrefsHelper.of(AppContext.application).getBoolean("network_env", true);
	public static final String debugServerUrl = PrefsHelper.of(AppContext.application)
			.getString("debug_server_url",
                    HostUrls.getFeatureMixQaUrl());

	/**
	 * Computed once at class load, so later changes to networkEnv affect getServerUrl and
	 * getRoomUrl but not these constants.
	 */
	public static final String userCenterUrl = getBaseUrl() + "/user/index.html?";

	public static final String vipPayUrl = getBaseUrl() + "/activity/2017/vippaypal/index.html";

    public static String roomStatusPath = "/gift_jade/v1/officialRoom/status";

	public static String getServerUrl() {
		return networkEnv ? debugServerUrl : HostUrls.getApiProUrl();
	}


	public static String getRoomUrl() {
		String host = networkEnv ? debugServerUrl : HostUrls.getApiProUrl();
        StringBuilder sb = new StringBuilder();
		sb.append(host).append("/streamhub-room");
		return sb.toString();
	}

	public static String[] fallbackHosts = {
            HostUrls.getFeatureMixQaUrl()
			};

	public static String getBaseUrl() {
		return networkEnv ? "http://qa.streamhub.example"
                : HostUrls.resolveUrl("https://www.streamhub.example");
	}
}
