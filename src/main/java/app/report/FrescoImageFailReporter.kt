/*
 * Image failure event tracker with retry on and auto tracking off. It also holds SIM operator
 * info, which is read only when failInfo is first accessed.
 */
package app.report

import app.cache.task.EventTracker
import app.hostcheck.SimOperatorReader
import com.app.BloodEyeApplication

class FrescoImageFailReporter : EventTracker("kewl_fresco_image_fail") {
    val failInfo: Lazy<Pair<String?, String?>?>

    internal class FailInfoLoader : () -> Pair<String?, String?>? {
        override fun invoke(): Pair<String?, String?>? {
            return SimOperatorReader
                .getOperatorInfo(BloodEyeApplication.instance)
        }
    }

    init {
        setAutoTrackEnabled(false)
        setRetryEnabled(true)
        val loader = FailInfoLoader()
        // Synchronized lazy: once the reader returns, that value is reused on every later access.
        val simple = lazy<Pair<String?, String?>?>(loader)
        failInfo = simple
    }
}
