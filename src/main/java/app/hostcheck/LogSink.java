package app.hostcheck;

/**
 * The host-check logger kept in AppUtils.hostChecker. The host-check helpers of AppUtils do
 * nothing while none is set; HostCheckManager.init sets a DefaultHostCheck.
 */
public interface LogSink {
}
