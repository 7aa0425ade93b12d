/*
 * Starts a check run through HostCheckManager.runChecks, with a ping-based checker and a log
 * forwarder, and returns its result unchanged.
 */
package app.hostcheck

object CheckRunner : (String, String, Boolean, List<HostEntry>) -> Any {
    override fun invoke(origin: String, now: String, usePost: Boolean, checks: List<HostEntry>): Any {
        return HostCheckManager.runChecks(
            origin, now, usePost, checks,
            HostPingChecker(CallReportRegistry),
            CheckLogForwarder(HostCheckManager)
        )
    }
}
