/*
 * Forwards each log message to the activity's on-screen message display.
 */
package app.hostcheck

import com.app.http.check.HostCheckActivity

class LogFunction(private val activity: HostCheckActivity) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        activity.showMessage(msg)
    }
}
