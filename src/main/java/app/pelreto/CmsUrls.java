/*
 * Holds the primary and fallback endpoint URLs from which the remote CMS configuration is fetched.
 */
package app.pelreto;

import app.hostcheck.HostUrls;

public class CmsUrls {

	public static final String configUrl = HostUrls.getFeatureMixQaUrl() + "/init/getcmsconfig";
	public static final String fallbackConfigUrl = HostUrls.getApiProUrl() + "/init/getcmsconfig";
}
