/*
 * Runs one host check pass for a group, guarded by the shared checking flag so a run that starts
 * while another is active logs and returns. It stamps the start time, resets the state machine and
 * runs performCheck. Without a cancel, it saves the check time and marks the current network type
 * as checked. Timing is reported in finally on every path.
 */
package app.hostcheck

import com.ralviria.recordlib.service.util.NetworkMonitor
import app.util2.AppUtils

class HostCheckTask(private val group: HostCheckGroup) : Function0<Unit> {
    override fun invoke() {
        val checking = HostCheckManager.checking
        if (checking.get()) {
            HostCheckManager.log("isChecking true return!!")
        } else {
            try {
                checking.set(true)
                HostCheckManager.checkStartTime = System.currentTimeMillis()
                HostCheckManager.stateMachine.reset()
                HostCheckManager.performCheck(group)
                val cancelRequested = HostCheckManager.cancelRequested
                // On cancel both flags are cleared and HostCheckStartTask is posted. Check time and
                // network flags are not saved.
                if (cancelRequested.get()) {
                    checking.set(false)
                    cancelRequested.set(false)
                    HostCheckManager.handler.post(HostCheckStartTask.INSTANCE)
                } else {
                    AppUtils.saveHostCheckTime(System.currentTimeMillis())
                    // The network type is read after the check ends, not when it started.
                    if (NetworkMonitor.wifiNetwork()) {
                        HostCheckManager.wifiChecked = true
                    } else {
                        HostCheckManager.mobileChecked = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Cleared here as well, so the flag drops even when performCheck throws.
                HostCheckManager.checking.set(false)
                // Reports checkDuration, which CheckEndCallback sets; if the final callback did
                // not run, the value left from an earlier run is reported.
                AppUtils.trackDomainCheckTime(HostCheckManager.checkStartTime, HostCheckManager.checkDuration)
            }
        }
    }
}
