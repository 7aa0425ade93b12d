/*
 * Runs a network host check and shows its progress as text on screen. When the screen is created,
 * the check button is disabled. If the device has a network, the screen requests the DNS host list
 * from the API URL and passes the response to HostCheckCallback. startCheck keeps only the listed
 * hosts that also appear in HostUrls.hosts and checks them on a worker thread through checkHosts.
 * checkHosts then picks a pass or fail message from failureCount. Every message goes through
 * showMessage, which posts to the main-looper handler. uploadLog writes device info plus the
 * collected log to a cache file and uploads it.
 */
package com.app.http.check

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.cache.ContentBuilder
import app.cache.task.EventTracker
import app.common.helper.CommonHelper
import app.feedback.ping.NetDiagUtils
import app.hostcheck.AppendTextTask
import app.hostcheck.BatchCheckLambda
import app.hostcheck.CloseClickListener
import app.hostcheck.EachHostResultLogger
import app.hostcheck.HostCheckCallback
import app.hostcheck.HostCheckManager
import app.hostcheck.HostEntry
import app.hostcheck.HostUrls
import app.hostcheck.ResetButtonTask
import app.hostcheck.RetryClickListener
import app.logupload.LogUploadFile
import app.net.request.UserAccountManager
import app.util2.AppUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class HostCheckActivity : AppCompatActivity() {
    /**
     * uploadLog reads this as the body of the uploaded file; no code in this class appends to it.
     */
    @JvmField
    val log = StringBuilder()
    /**
     * This handler is bound to the main looper, so every posted AppendTextTask or ResetButtonTask
     * runs on the UI thread, even when posted from the check thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * checkHosts compares this with exactly 2: a value of 2 shows the fail message, and any other
     * value, such as 0, 1 or 3, shows success.
     */
    var failureCount = AtomicInteger(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host_check)

        (findViewById<View>(R.id.title_left) as TextView).visibility = View.GONE
        (findViewById<View>(R.id.title_right) as TextView).visibility = View.GONE
        (findViewById<View>(R.id.title_text) as TextView).text =
            getString(R.string.host_check_setting)
        (findViewById<View>(R.id.left_area) as LinearLayout).setOnClickListener(
            CloseClickListener(
                this
            )
        )
        (findViewById<View>(R.id.btnCheck) as TextView).text = getString(R.string.host_check_checking)
        (findViewById<View>(R.id.btnCheck) as TextView).isEnabled = false
        (findViewById<View>(R.id.btnCheck) as TextView).setOnClickListener(RetryClickListener(this))
        showMessage(getString(R.string.host_check_check_start))

        AppUtils.getHostContext()
        if (AppUtils.isNetworkConnected()) {
            // The current millis go into the now parameter, so no two requests use the same URL.
            val url = HostUrls.getApiProUrl() + "/dns/v2/index?all=1&now=" + System.currentTimeMillis()
            AppUtils.checkUrl(
                url = url,
                callback = HostCheckCallback(this),
                useJsonParsed = false
            )
        } else {
            showMessage("Network unavailable!!!")
        }
    }

    /**
     * This can be called from the worker thread because it only posts to the main-looper handler;
     * once the activity is finishing, the text is dropped.
     */
    fun showMessage(text: String?) {
        if (isFinishing) {
            return
        }
        handler.post(AppendTextTask(this, text))
    }

    fun startCheck(hosts: List<HostEntry>) {
        // The count is logged before the isFinishing check, although showMessage drops it anyway
        // if the activity is finishing.
        showMessage("startCheckList  " + hosts.size)
        if (isFinishing) {
            return
        }
        // Runs on a background thread. Only hosts also listed in HostUrls.hosts are checked,
        // and the rest are dropped.
        thread { // 耗时操作：检测域名
            // A set gives fast lookups, but duplicates in hosts are kept: for hosts [a, b, a] with
            // HostUrls.hosts [a], checkList is [a, a].
            val hostLoadedSet = HostUrls.hosts.toSet()
            val checkList = ArrayList<HostEntry>()
            for (item in hosts) {
                if (hostLoadedSet.contains(item.host)) {
                    checkList.add(item)
                }
            }
            try {
                checkHosts(
                    activity = this,
                    hostEntries = checkList
                )
                // This is posted only on success; if checkHosts throws, the stack trace is shown
                // instead and this task is never posted.
                handler.post(ResetButtonTask(this))
            } catch (throwable: Exception) {
                showMessage(AppUtils.stackTraceToString(throwable))
                throwable.printStackTrace()
            }
        }
    }

    companion object {
        const val DEFAULT_STATUS: Int = 0

        /**
         * This runs on the caller's thread, which is the worker thread when called from
         * startCheck, and reads failureCount as soon as runChecks returns.
         */
        fun checkHosts(activity: HostCheckActivity, hostEntries: List<HostEntry>) {
            activity.showMessage("checkHosts " + hostEntries.size)
            if (activity.isFinishing) {
                return
            }
            HostCheckManager.runChecks(
                hostEntries,
                EachHostResultLogger(activity = activity),
                BatchCheckLambda(activity = activity)
            )
            if (activity.failureCount.get() == 2) {
                activity.showMessage(activity.getString(R.string.host_check_fail))
            } else {
                activity.showMessage(activity.getString(R.string.host_check_success))
            }
        }

        @Throws(IOException::class)
        fun uploadLog(activity: HostCheckActivity) {
            activity.showMessage("log uploading ...")
            if (activity.isFinishing) {
                return
            }
            val deviceInfo = if (AppUtils.getHostContext() == null) null else NetDiagUtils.buildDeviceInfo()
            // When there is no host context, deviceInfo is null and Kotlin's nullable string
            // concatenation makes the header the literal text null.
            val log = (deviceInfo + "\n\n\n") + activity.log.toString()
            val filename =
                CommonHelper.appendTimeMillis(
                    CommonHelper.builderOfString("host-check-"), ".log"
                )
            val txtFile = File(activity.getCacheDir(), filename)
            // writeText replaces any existing file with this name and can throw the IOException
            // declared on this method.
            txtFile.writeText(log)
            activity.showMessage("please wait ...")
            // Without a host context, no upload is attempted and upload is false, so the event
            // below is skipped.
            val upload: Boolean = if (AppUtils.getHostContext() == null) false else LogUploadFile.uploadFile(
                file = txtFile,
                uploadName = filename,
                paramMap = emptyMap()
            )
            if (upload) {
                val failureCount = activity.failureCount.get()
                if (AppUtils.getHostContext() != null) {
                    var accountId = UserAccountManager.instance.getUserId()
                    // The event carries failureCount as result and the user id as uid.
                    val eventBuilder: ContentBuilder =
                        EventTracker.createDefault("kewl_network_check_result")
                    eventBuilder.values.put("result", failureCount)
                    // TextUtils.isEmpty is true for both null and the empty string, so either case
                    // becomes an empty uid.
                    if (TextUtils.isEmpty(accountId)) {
                        accountId = ""
                    }
                    eventBuilder.putString("uid", accountId ?: "")
                }
            }
        }
    }
}
