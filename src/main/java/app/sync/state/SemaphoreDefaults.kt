package app.sync.state

object SemaphoreDefaults {
    val initialCount: Int = 0

    /**
     * Runs once, on first access to SemaphoreDefaults, not at class load.
     */
    init {
        // The property is read, but its value is not kept
        // (kotlinx.coroutines' own systemProp reader is internal to that library)
        System.getProperty("kotlinx.coroutines.semaphore.segmentSize")?.toInt() ?: 16
    }
}
