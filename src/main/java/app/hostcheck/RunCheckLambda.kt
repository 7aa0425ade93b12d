/*
 * Uploads the log, showing any exception's stack trace on the activity, then always posts
 * UploadFinishTask to the activity's handler.
 */
package app.hostcheck

import app.util2.AppUtils
import com.app.http.check.HostCheckActivity

class RunCheckLambda(private val activity: HostCheckActivity) : Function0<Unit> {
    override fun invoke() {
        try {
            HostCheckActivity.uploadLog(activity)
        } catch (e: Exception) {
            activity.showMessage(AppUtils.stackTraceToString(e))
            e.printStackTrace()
        }
        activity.handler.post(UploadFinishTask(activity))
    }
}
