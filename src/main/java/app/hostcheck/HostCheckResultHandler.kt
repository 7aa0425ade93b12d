/*
 * Passes only the group's hosts to the activity's startCheck.
 */
package app.hostcheck

import com.app.http.check.HostCheckActivity

class HostCheckResultHandler(private val activity: HostCheckActivity) : (HostCheckGroup) -> Unit {
    override fun invoke(group: HostCheckGroup) {
        activity.startCheck(group.hosts)
    }
}
