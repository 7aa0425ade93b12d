/*
 * Uploads a log file to the backend and reports how the upload went. The app log path flushes the
 * log helper, has the log files prepared, finds the zip path and passes that file on. The general
 * upload builds a form of user, device and network fields plus a JSON device summary, posts it
 * with the file through HttpMultipartUploader, and treats only a JSON reply with status 200 as
 * success. Every upload attempt, whether it succeeded or failed, is then sent as an analytics
 * event carrying the same fields, the raw reply, the elapsed time and the file size.
 */
package app.logupload

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.context.AppContext
import app.cache.CarrierUtils
import app.common.helper.AppUtils
import app.crash.PrefsHelper
import app.device.DeviceInfo
import app.feedback.ping.DeviceUtils
import app.feedback.ping.ServerUrls
import app.net.request.UserAccountManager
import app.report2.ChannelHelper
import app.report3.BatchReportBuilder
import com.app.LiveMeCommonFlavor
import com.ralviria.recordlib.service.util.LogHelper
import com.ralviria.recordlib.service.util.NetworkMonitor
import org.json.JSONObject
import java.io.File
import java.util.LinkedHashMap

object LogUploadFile {
    val ctx: Context
        get() = AppContext.application.applicationContext

    /**
     * Builds a JSON string of device facts that is sent as the "jsdata" field; the caller catches
     * any exception this throws and sends an empty string instead.
     */
    fun buildDeviceInfo(): String {
        val res = JSONObject()
        var android_id = ""

        // If reading the id throws, the id stays empty and the rest of the object is still filled
        // in.
        try {
            android_id = Settings.System.getString(ctx.contentResolver, "android_id")
        } catch (e: java.lang.Exception) {
        }

        res.put("aid", android_id)
        res.put("prodid", LiveMeCommonFlavor.provider.model)
        res.put("cn", ChannelHelper.getChannel())
        res.put("sdk", Build.VERSION.SDK_INT.toString())
        res.put("mcc", CarrierUtils.getMcc(ctx))
        res.put("fingerprint", Build.FINGERPRINT)
        // Defaults to 0 when no first install time has been stored.
        res.put(
            "firstInstTime",
            PrefsHelper.getInstance(ctx)
                .getLong("cm_first_install_time", 0L)
        )
        res.put("memory", DeviceUtils.getMaxMemory())
        return res.toString()
    }

    fun log(msg: String) {
        AppUtils.logRoomMessageTagged("LogUploadFile", msg, true)
    }

    /**
     * 上传App Log
     */
    fun uploadAppLog(): Boolean {
        // Returns false without any network call when no zip path is available; otherwise the
        // result is that of uploadFile.
        log("uploadAppLog start")
        LogHelper.getInstance().flush()
        app.util2.AppUtils.uploadLogFiles(true, false)
        val logFilePath = app.util2.AppUtils.getLogZipPath()
        val logFile = if (!TextUtils.isEmpty(logFilePath)) File(logFilePath!!) else null
        if (logFile != null) {
            return uploadFile(
                logFile,
                StringBuilder().append("Android_").append(System.currentTimeMillis()).append("_Log.zip")
                    .toString(), emptyMap()
            )
        }
        return false
    }


    /**
     *     上传日志文件
     *     @param paramMap 上传参数
     */
    fun uploadFile(file: File, uploadName: String, paramMap: Map<String, String>): Boolean {
        var errinfo = ""
        log("uploadLog file: ${file.absolutePath}")
        val startTime = System.currentTimeMillis()
        // A LinkedHashMap keeps the order in which fields are added, and the multipart parts are
        // written in that same order.
        val uploadParam: MutableMap<String, String> = LinkedHashMap()
        val accountManager = UserAccountManager.instance
        val address = "android"
        val timestamp = System.currentTimeMillis().toString()
        val userId = accountManager.userId
        // A null user id throws here, outside any try block, so that exception reaches the caller
        // and nothing is uploaded or reported.
        uploadParam["tuid"] = userId!!
        uploadParam["os"] = address
        uploadParam["uptime"] = timestamp
        uploadParam["ver"] = "1.5.35"
        uploadParam["model"] = Build.MODEL
        uploadParam["countrycode"] = ctx.resources.configuration.locale.country
        val ctx = AppContext.application
        // Maps the network type name to a numeric code: WIFI is 5, 2G is 2, 3G is 3, 4G is 4, and
        // any other value gives 1.
        uploadParam["net"] = when (DeviceInfo.getNetworkType()) {
            "WIFI" -> {
                "5"
            }
            "2G" -> {
                "2"
            }
            "3G" -> {
                "3"
            }
            "4G" -> {
                "4"
            }
            else -> {
                if (NetworkMonitor.mobileNetwork() || NetworkMonitor.wifiNetwork()) {
                    if (!NetworkMonitor.mobileNetwork()) {
                        NetworkMonitor.wifiNetwork()
                    }
                }
                "1"
            }
        }
        uploadParam["sver"] = Build.VERSION.RELEASE
        uploadParam["nickname1"] = accountManager.currentAccount.nickname
        uploadParam["verifytype"] = accountManager.currentAccount.isVerified.toString()
        var jsData = ""
        try {
            jsData = buildDeviceInfo()
        } catch (e: Exception) {

        }
        uploadParam["jsdata"] = jsData
        // Added last, so caller entries override default fields with the same key while keeping
        // those fields' original positions.
        uploadParam.putAll(paramMap)
        log("uploadLog param: $uploadParam")

        var result = ""
        var isSuc = false
        try {
            result = HttpMultipartUploader.uploadFile(
                uploadName,
                ServerUrls.getServerUrl() + "/backserver/upload", "filelog",
                file,
                uploadParam
            )
            log("result: $result uploadName: $uploadName")
            try {
                // A reply that is not JSON or has no integer "status" ends up here, and its
                // message is kept for the report.
                val statusJson = JSONObject(result)
                val status = statusJson.getInt("status")
                if (status == 200) {
                    isSuc = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errinfo = e.toString()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Clears any partial result so the report sends an empty reply when the request itself
            // failed.
            result = ""
            errinfo = e.toString()
        }

        try {
            val builder = BatchReportBuilder.create("log_upload_info_sensor")
            // Copies every upload field into the analytics event, so the event describes exactly
            // what was sent.
            for (key in uploadParam.keys) {
                if (TextUtils.equals(key, "countryCode")) {
                    builder.putString("countrycode", uploadParam[key])
                } else {
                    builder.putString(key, uploadParam[key])
                }
            }
            builder.params.put("upload_result", if (isSuc) 1 else 0)
            // Elapsed time in milliseconds from the start of this method, so it includes building
            // the parameters and the request.
            builder.params.put("upload_time", System.currentTimeMillis() - startTime)
            builder.putString("json_reuslt", result)
            builder.params.put("report_ver", 1)
            builder.params.put("file_size", file.length())
            builder.putString("error_text", errinfo)
            builder.putString("upload_name", uploadName)
            builder.send()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return isSuc
    }


}
