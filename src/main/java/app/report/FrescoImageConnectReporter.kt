/*
 * Image connection event tracker with retry on and auto tracking off.
 */
package app.report

import app.cache.task.EventTracker

class FrescoImageConnectReporter : EventTracker("kewl_fresco_image_connect") {

    init {
        setAutoTrackEnabled(false)
        setRetryEnabled(true)
    }
}
