/*
 * Runs the app-log and SDK-log uploads on a background thread, allowing only one run at a time
 * through the shared uploading flag. Each task is retried through retry, and the time of a run in
 * which both tasks succeeded is stored in preferences. The feedback entry point reads that time to
 * skip uploads requested within 20 minutes. The IM entry point always starts an upload.
 */
package app.logupload

import app.context.AppContext
import app.common.helper.AppUtils
import app.crash.PrefsHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import unnamed.LogUploadTask

object LogUploadManager {
    @JvmField
    val uploading = AtomicBoolean(false)

    // Runs action until it returns true, with at most `times` retries after the first try
    private fun retry(times: Int, action: (Int) -> Boolean): Boolean {
        // With times = 3, failures move count through 1, 2, 3 and 4, and it stops once count
        // exceeds 3, so there are four attempts in all; the action gets the attempt index, 0 to 3.
        var count = 0
        do {
            // An exception thrown by the action counts as a failed attempt rather than ending the
            // retries.
            val result = try {
                action.invoke(count)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!result) {
                count += 1
                if (count > times) {
                    return result
                }
            } else {
                return result
            }
        } while (true)
    }

    fun log(msg: String) {
        AppUtils.logRoomMessageTagged("LogUploadManager", msg, true)
    }

    fun upload() {
        // Skips the thread start if a run is already going; the compareAndSet inside the thread is
        // the real guard when two calls pass this check together.
        if (uploading.get()) {
            log("log is loading!! return")
            return
        }
        thread(name = "LogUploadManager_uploadLog") {
            if (!uploading.compareAndSet(false, true)) {
                log("log is loading!! return")
                return@thread
            }
            val app = retry(3, LogUploadTask.APP_LOG)
            val sdk = retry(3, LogUploadTask.SDK_LOG)
            // The time is stored only when both tasks succeed, so a partial failure leaves the
            // feedback throttle open.
            if (app && sdk) {
                val prefs = PrefsHelper.getInstance(AppContext.application)
                val nowtimer = System.currentTimeMillis()
                prefs.editor.putLong("check_lastLogUploadTime", nowtimer)
                prefs.applyLong("check_lastLogUploadTime", nowtimer)
            }
            log("result app:$app sdk:$sdk")
            // Clearing the flag at the end allows the next upload call to run.
            uploading.set(false)
        }
    }

    fun uploadFromFeedback() {
        log("uploadLogFromFeedback")
        val lastUploadTime = PrefsHelper.getInstance(AppContext.application).getLong("check_lastLogUploadTime", 0L)
        val nowtimer = System.currentTimeMillis()
        // 20 * 60 * 1000 = 1,200,000 ms, so a request less than 20 minutes after the last fully
        // successful upload is dropped.
        if (nowtimer - lastUploadTime < 20 * 60 * 1000) {
            log("checkUpload!! return")
            return
        }
        upload()
    }

    fun uploadFromIm() {
        log("uploadLogFromIm")
        upload()
    }
}
