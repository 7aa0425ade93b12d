/*
 * Pings one host over HTTP and reports whether it answered correctly. Each call builds a fresh
 * OkHttp client with a TimingEventListener, which gets ten shared timestamp holders and a log
 * closure that appends to a local buffer. The call gets a ReportCounters entry in
 * CallReportRegistry; its step is set from the outcome before the counters go to
 * HostCheckConnectReport. The buffered log is shown on the activity as one message, and the
 * activity's failure marker is updated afterwards.
 */
package app.hostcheck

import com.app.http.check.HostCheckActivity
import com.app.http.check.HostCheckConnectReport
import com.app.http.check.HostCheckConnectReport.HttpStep
import com.app.http.check.HostCheckConnectReport.ReportCounters
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class CheckHostFunction(private val activity: HostCheckActivity) : Function3<String, String, Boolean, Boolean> {
    override fun invoke(origin: String, host: String, isPost: Boolean): Boolean {
        var success = false
        // A closing activity ends the check at once and counts as success, with nothing shown or
        // reported.
        if (activity.isFinishing) return true

        val sb = StringBuilder()
        val reportMap = CallReportRegistry.reports
        val logFn: (String) -> Unit = { msg -> sb.append(msg).append('\n') }

        logFn("### checkHost $host")
        logFn("# origin: $origin, host: $host post: $isPost")

        // Appends the ping path without doubling the slash: both "a.com/" and "a.com" become
        // "a.com/ping" before resolution.
        val url = HostUrls.resolveUrl(if (host.endsWith("/")) "${host}ping" else "$host/ping")

        // All ten holders start at the same reading, so a holder that is never updated yields a
        // zero-length span.
        val dnsStart = Ref.LongRef().apply { element = System.nanoTime() }
        val dnsEnd = Ref.LongRef().apply { element = dnsStart.element }
        val tcpStart = Ref.LongRef().apply { element = dnsStart.element }
        val tlsStart = Ref.LongRef().apply { element = dnsStart.element }
        val tlsEnd = Ref.LongRef().apply { element = dnsStart.element }
        val tcpEnd = Ref.LongRef().apply { element = dnsStart.element }
        val reqStart = Ref.LongRef().apply { element = dnsStart.element }
        val reqEnd = Ref.LongRef().apply { element = dnsStart.element }
        val respStart = Ref.LongRef().apply { element = dnsStart.element }
        val respEnd = Ref.LongRef().apply { element = dnsStart.element }

        val client = OkHttpClient.Builder()
            .eventListener(TimingEventListener(
                logFn,
                dnsStart, dnsEnd, tcpStart, tlsStart, tlsEnd, tcpEnd,
                reqStart, reqEnd, respStart, respEnd))
            .connectTimeout(7000L, TimeUnit.MILLISECONDS)
            .writeTimeout(7000L, TimeUnit.MILLISECONDS)
            .readTimeout(7000L, TimeUnit.MILLISECONDS)
            .build()

        val request: Request
        if (isPost) {
            val body = RequestBody.create(MediaType.parse("text/plain"), "")
            request = Request.Builder().url(url).post(body).build()
        } else {
            request = Request.Builder().url(url).get().build()
        }

        val start = System.nanoTime()
        val call = client.newCall(request)
        // The entry is registered before execute so that both report paths below find it when they
        // read it with !!.
        reportMap.put(call, ReportCounters())
        try {
            val response = call.execute()
            val pingBody = response.body()?.string() ?: ""
            val status = response.code()
            // Success needs all three conditions: a 200 status and a body under 25 characters that
            // contains pong. A "pong" body passes, but a 200 HTML page does not.
            success = pingBody.length < 25 && pingBody.contains("pong") && status == 200
            if (success) {
                reportMap.get(call)?.httpStep = HttpStep.HTTP_LOGIC_SUCCESS
            }
            val report = HostCheckConnectReport()
            val elapsed = System.nanoTime() - start
            val counters = reportMap.get(call)!!
            report.reportSuccess(origin, host, elapsed, counters)
            reportMap.remove(call)
        } catch (e: Exception) {
            // Maps the exception class to the phase that failed; any other exception counts as a
            // request failure.
            when (e) {
                is UnknownHostException ->
                    reportMap.get(call)?.httpStep = HttpStep.HTTP_DNS_FAIL
                is ConnectException ->
                    reportMap.get(call)?.httpStep = HttpStep.HTTP_TCP_FAIL
                is SSLPeerUnverifiedException ->
                    reportMap.get(call)?.httpStep = HttpStep.HTTP_TLS_FAIL
                else ->
                    reportMap.get(call)?.httpStep = HttpStep.HTTP_REQUEST_FAIL
            }
            val report = HostCheckConnectReport()
            val elapsed = System.nanoTime() - start
            val counters = reportMap.get(call)!!
            report.reportError(origin, host, e, elapsed, counters)
            reportMap.remove(call)
            success = false
        } finally {
            reportMap.remove(call)
        }

        sb.append("checking finish $host result: $success\n")
        activity.showMessage(sb.toString())

        // Value 2 is set by BatchCheckLambda after a failed batch and is kept; otherwise a failed
        // host sets the marker to 1.
        if (activity.failureCount.get() == 2 || success) {
            return success
        }
        activity.failureCount.set(1)
        return success
    }
}
