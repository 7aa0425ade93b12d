/*
 * Checks one host by requesting its ping path, with 7-second connect and read timeouts and GET or
 * POST chosen by the flag. PingCheckCallback fills the result through a shared BooleanRef, so the
 * returned value reflects the callback only if it has run by the time dispatchRequest returns.
 */
package app.hostcheck

import com.app.common.http.HttpManager
import com.app.common.http.HttpMsg
import com.app.http.check.HostCheckConnectReport
import java.util.Locale
import kotlin.jvm.internal.Ref

class HostPingChecker(private val receiver: CallReportRegistry) : (String, String, Boolean) -> Boolean {
    override fun invoke(origin: String, host: String, usePost: Boolean): Boolean {
        val startTime = System.currentTimeMillis()
        // A slash is added only when host lacks a trailing one: host "x" gives resolveUrl("x") +
        // "/ping", host "x/" gives resolveUrl("x/") + "ping".
        var formattedUrl = String.format(Locale.ENGLISH, "%s%sping", HostUrls.resolveUrl(host), if (host.endsWith("/")) "" else "/")
        val httpMsg = HttpMsg(formattedUrl)
        val result = Ref.BooleanRef()
        result.element = false
        val reportCounter = HostCheckConnectReport.ReportCounters()

        httpMsg.setConnectTimeout(7000)
        httpMsg.setReadTimeout(7000)
        if (usePost) {
            httpMsg.setMethod(HttpMsg.Method.POST)
        } else {
            httpMsg.setMethod(HttpMsg.Method.GET)
        }
        httpMsg.setType(HttpMsg.ResponseType.TEXT)
        httpMsg.setListener(PingCheckCallback(result, reportCounter, origin, host, startTime))

        try {
            HttpManager.dispatchRequest(httpMsg)
        } catch (e: Exception) {
            // Any exception from dispatch counts as a failed check.
            result.element = false
        }
        return result.element
    }
}
