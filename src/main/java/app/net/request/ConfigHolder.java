package app.net.request;

/**
 * A ConfigHolder stores the banner config
 */
public class ConfigHolder {

  public static class ConfigPlaceholder {

  }

  public BannerConfig config = new BannerConfig();

  public boolean isEnabled() {
    // Only status 1 counts as enabled. A fresh BannerConfig has status 0, so it starts disabled.
    return config.status == 1;
  }

}
