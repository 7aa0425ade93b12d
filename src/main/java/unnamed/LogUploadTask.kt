/*
 * Uploads logs through a function object: calling an instance with an Int runs the upload chosen
 * by its mode and returns whether it succeeded. Mode 1 packs SDK logs through AppUtils and uploads
 * the resulting zip file, while mode 0 hands off to LogUploadFile.uploadAppLog. The Int argument
 * is only logged.
 */
package unnamed

import android.text.TextUtils
import app.logupload.LogUploadFile
import app.logupload.LogUploadManager
import app.util2.AppUtils
import java.io.File

class LogUploadTask(val mode: Int) : (Int) -> Boolean
{
    companion object {
        /**
         * JvmField exposes these shared instances to Java as static fields.
         */
        @JvmField
        val APP_LOG = LogUploadTask(0)
        @JvmField
        val SDK_LOG = LogUploadTask(1)
    }

    override fun invoke(value: Int): Boolean {

        // Only modes 0 and 1 are handled; any other mode throws NullPointerException.
        when (mode) {
            1 -> {
                LogUploadManager.log("uploadSdkLog: $value")
                LogUploadFile.log("uploadSdkLog start")
                var isSuccess = false
                AppUtils.uploadLogFiles(false, true)
                val logPath = AppUtils.getLogZipPath()
                var file: File? = null
                // A null or empty path leaves file null, so no upload runs and false is returned.
                if (!TextUtils.isEmpty(logPath)) {
                    file = File(logPath!!)
                }
                LogUploadFile.log("uploadSdkLog logPath = $logPath")
                if (file != null) {

                    isSuccess = LogUploadFile.uploadFile(file, "Android_${System.currentTimeMillis()}_Sdk_Log.zip", emptyMap())
                }
                LogUploadManager.log("uploadSdkLog: isSuccess = $isSuccess")
                return isSuccess
            }
            0 -> {
                LogUploadManager.log("uploadAppLog: $value")
                return LogUploadFile.uploadAppLog()
            }
            else -> throw NullPointerException()
        }
    }
}
