package app.sync.state

import com.torrovex.push.common.utils.PushReportUtil

object SemaphoreDefaults {
    val initialCount: Int = 0

    /**
     * Runs once, on first access to SemaphoreDefaults, not at class load.
     */
    init {
        // The property is read, but its value is not kept
        PushReportUtil.readIntSystemProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12, null)
    }
}
