/*
 * Runs a HostCheckTask for the given group on a new thread.
 */
package app.hostcheck

import kotlin.concurrent.thread

object CheckSessionStarter : (HostCheckGroup) -> Unit {
    override fun invoke(group: HostCheckGroup) {
        thread(block = HostCheckTask(group))
    }
}
