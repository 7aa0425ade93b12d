/*
 * Shows one line per checked host on the activity, giving its index, origin and boolean result.
 */
package app.hostcheck

import com.app.http.check.HostCheckActivity

class EachHostResultLogger(private val activity: HostCheckActivity) : Function3<Int, String, Boolean, Unit> {
    override fun invoke(index: Int, origin: String, result: Boolean) {
        val msg = "eachHostInfoResult: index:$index,  origin: $origin, result：$result"
        activity.showMessage(msg)
    }
}
