/*
 * Folds each check's success into a shared flag and, when the last check reports, records how long
 * the run took. It then moves the state machine to state 4 on success or 5 on failure and
 * schedules a retry, unless the state is already 3.
 */
package app.hostcheck

import kotlin.jvm.internal.Ref

class CheckEndCallback(
    private val allSucceeded: Ref.BooleanRef,
    private val checks: List<HostEntry>
) : (Int, String, Boolean) -> Unit {
    override fun invoke(index: Int, name: String, success: Boolean) {
        allSucceeded.element = allSucceeded.element && success
        // This report counts as final when index is 1, or when index is 0 and there is only one
        // entry; with two entries, index 0 only updates the flag.
        if (index == 1 || index == 0 && checks.size == 1) {
            HostCheckManager.checkDuration = System.currentTimeMillis() - HostCheckManager.checkStartTime
            val stateMachine = HostCheckManager.stateMachine
            val succeeded = allSucceeded.element
            if (stateMachine.state.get() != 3) {
                HostCheckManager.log("toast: onCheckEnd $succeeded")
                stateMachine.setState(if (succeeded) 4 else 5)
                // DelayedRetryTask runs 5000 ms later.
                HostCheckManager.handler.postDelayed(DelayedRetryTask(stateMachine), 5000L)
            }
        }
    }
}
