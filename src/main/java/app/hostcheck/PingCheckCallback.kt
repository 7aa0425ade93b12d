/*
 * Interprets the reply to one host ping and files a report for it. A successful pong flips the
 * caller's shared success flag and sends a success report; errors and socket timeouts send an
 * error report with a failure step. Durations are wall-clock milliseconds since startTime, and
 * debug logs appear only while AppUtils.hostChecker is non-null.
 */
package app.hostcheck

import app.util2.AppUtils
import com.app.common.http.HttpMsg
import com.app.http.check.HostCheckConnectReport
import com.app.http.check.HostCheckConnectReport.HttpStep
import com.app.http.check.HostCheckConnectReport.ReportCounters
import com.ralviria.recordlib.service.util.LogHelper
import kotlin.jvm.internal.Ref

/**Ping检测的结果回调
 * @Title: PingCheckCallback
 */
internal class PingCheckCallback(
    private val success: Ref.BooleanRef,
    private val report: ReportCounters,
    private val host: String?,
    private val url: String?,
    private val startTime: Long
) : HttpMsg.ResponseListener() {
    override fun onCancel() {
        TODO("not implemented")
    }

    override fun onConnected() {
        TODO("not implemented")
    }

    override fun onDisconnected() {
        TODO("not implemented")
    }

    override fun onFinish() {
        TODO("not implemented")
    }

    override fun onResponse(responseCode: Int, head: HashMap<String?, String?>?, seq: Int, respData: String?, time: Int) {
        if (AppUtils.hostChecker != null) {
            LogHelper.d("host-check", "checkHost responseCode:$responseCode respData: $respData")
        }
        // Success needs status 200 and a body under 25 characters containing pong: "pong" passes,
        // but a 30-character page mentioning pong does not; anything else leaves success false and
        // sends no report.
        if (respData != null && 200 == responseCode && respData.length < 25) {
            if (respData.contains("pong")) {
                success.element = true
                report.httpStep = HttpStep.HTTP_LOGIC_SUCCESS
                val reporter = HostCheckConnectReport()
                reporter.reportSuccess(host, url, System.currentTimeMillis() - startTime, report)
            }
        }
    }

    override fun onRetry() {
        TODO("not implemented")
    }

    override fun onError(e: Exception?) {
        if (AppUtils.hostChecker != null) {
            LogHelper.d("host-check", "checkHost onError")
        }
        // A null exception skips the report; the step marks this as a bad response rather than a
        // TCP failure.
        if (e != null) {
            report.httpStep = HttpStep.HTTP_RESPONSE_FAIL
            val reporter = HostCheckConnectReport()
            reporter.reportError(host, url, e, System.currentTimeMillis() - startTime, report)
        }
    }

    override fun onSocketTimeOut(e: Exception?) {
        if (AppUtils.hostChecker != null) {
            LogHelper.d("host-check", "checkHost onSocketTimeOut")
        }
        if (e != null) {
            // Timeouts are filed at the TCP step.
            report.httpStep = HttpStep.HTTP_TCP_FAIL
            val reporter = HostCheckConnectReport()
            reporter.reportError(host, url, e, System.currentTimeMillis() - startTime, report)
        }
    }

}
