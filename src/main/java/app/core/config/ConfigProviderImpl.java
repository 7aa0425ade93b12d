package app.core.config;

/**
 * The cloud config provider that the application installs at start as AppContext.configProvider
 * (and AppContext.config). Readers only check that it is installed and then read the values
 * through AppUtils.getConfigInt / AppUtils.isEnable.
 */
public class ConfigProviderImpl {
}
