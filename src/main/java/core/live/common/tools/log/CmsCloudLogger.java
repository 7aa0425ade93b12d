package core.live.common.tools.log;

/**
 * The cloud-config (CMS) log sink that start-up installs as AppUtils.cmsCloudLogger. While one is
 * installed and logging is enabled, AppUtils.logCmsCloud writes its lines under "cms_cloud_log".
 */
public class CmsCloudLogger {
}
