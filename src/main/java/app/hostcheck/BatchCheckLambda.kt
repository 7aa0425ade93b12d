/*
 * Runs a batch of host checks through HostCheckManager, supplying per-host check and log
 * callbacks, and marks a failed batch on the activity.
 */
package app.hostcheck

import com.app.http.check.HostCheckActivity

class BatchCheckLambda(private val activity: HostCheckActivity) : Function4<String, String, Boolean, List<HostEntry>, Boolean> {
    override fun invoke(origin: String, now: String, post: Boolean, checks: List<HostEntry>): Boolean {
        val success = HostCheckManager.runChecks(origin, now, post, checks, CheckHostFunction(activity), LogFunction(activity))
        if (!success) {
            activity.failureCount.set(2)
        }
        return success
    }
}
