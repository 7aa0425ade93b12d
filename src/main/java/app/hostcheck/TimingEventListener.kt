/*
 * Measures the phases of an OkHttp call by stamping System.nanoTime() on each start event into
 * caller-owned Ref holders. On the matching end event it writes the difference into the
 * ReportCounters registered for that call in CallReportRegistry. Those end events also advance the
 * counters' httpStep, and connectFailed marks a TCP failure. Calls without a registry entry still
 * get timestamps and log lines but no counters. Each duration relies on OkHttp firing the start
 * event before its end event; phases that do not happen, such as DNS and connect on a reused
 * pooled connection, leave their counter untouched.
 */
package app.hostcheck

import com.app.http.check.HostCheckConnectReport.HttpStep
import kotlin.jvm.internal.Ref
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**通过事件监听实现各阶段耗时报错
 * @Title: TimingEventListener
 */
internal class TimingEventListener(
    private val logger: (String) -> Unit,
    private val dnsStartTime: Ref.LongRef,
    private val dnsEndTime: Ref.LongRef,
    private val connectStartTime: Ref.LongRef,
    private val secureStartTime: Ref.LongRef,
    private val secureEndTime: Ref.LongRef,
    private val connectEndTime: Ref.LongRef,
    private val requestHeadersTime: Ref.LongRef,
    private val requestBodyEndTime: Ref.LongRef,
    private val responseHeadersTime: Ref.LongRef,
    private val responseBodyEndTime: Ref.LongRef
) :
    EventListener() {

    override fun callEnd(call: Call) {
        logger("# callEnd")
    }

    /**
     * Failures are not recorded here; the step stays at whatever the last end event set.
     */
    override fun callFailed(call: Call, ioe: IOException) {
    }

    override fun callStart(call: Call) {
        logger("# callStart")
    }

    /**
     * OkHttp ends the TLS handshake before connectEnd, so for HTTPS tcpCount includes the
     * handshake and httpStep ends at HTTP_TCP_SUCCESS after HTTP_TLS_SUCCESS; for example, connect
     * at 0 ms, TLS from 30 to 90 ms and connectEnd at 95 ms give tlsCount 60000000 and tcpCount
     * 95000000.
     */
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        logger("# connectEnd")
        // Counts are nanoTime differences, so they are in nanoseconds. Values past about
        // 2.147 s (Int.MAX_VALUE ns) are capped at Int.MAX_VALUE.
        connectEndTime.element = System.nanoTime()
        //TCP连接时间
        CallReportRegistry.reports[call]?.tcpCount=  (connectEndTime.element - connectStartTime.element).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        CallReportRegistry.reports[call]?.httpStep = HttpStep.HTTP_TCP_SUCCESS
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // Only the step changes; no connect duration is recorded for a failed attempt.
        CallReportRegistry.reports[call]?.httpStep = HttpStep.HTTP_TCP_FAIL
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        logger("# connectStart")
        connectStartTime.element = System.nanoTime()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        logger("# connectionAcquired")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        logger("# connectionReleased")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        logger("# dnsEnd $domainName ${inetAddressList.size}")
        dnsEndTime.element = System.nanoTime()
        //DNS解析耗时
        CallReportRegistry.reports[call]?.dnsCount=  (dnsEndTime.element - dnsStartTime.element).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        CallReportRegistry.reports[call]?.httpStep = HttpStep.HTTP_DNS_SUCCESS
    }

    override fun dnsStart(call: Call, domainName: String) {
        logger("# dnsStart $domainName")
        dnsStartTime.element = System.nanoTime()
    }

    /**
     * requestCount spans from the start of the headers to the end of the body; requests without a
     * body never reach this event, so the count is not set for them.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        logger("# requestBodyEnd $byteCount")
        requestBodyEndTime.element = System.nanoTime()
        //发送请求耗时
        CallReportRegistry.reports[call]?.requestCount=  (requestBodyEndTime.element - requestHeadersTime.element).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    override fun requestBodyStart(call: Call) {
        logger("# requestBodyStart")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        logger("# requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        logger("# requestHeadersStart")
        requestHeadersTime.element = System.nanoTime()
    }

    /**
     * responseCount covers the time from the first response header to the end of the body, and the
     * step becomes HTTP_RESPONSE_SUCCESS only once the body has been fully read or closed.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        logger("# responseBodyEnd $byteCount")
        responseBodyEndTime.element = System.nanoTime()
        //读取响应耗时
        CallReportRegistry.reports[call]?.responseCount=  (responseBodyEndTime.element - responseHeadersTime.element).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        CallReportRegistry.reports[call]?.httpStep = HttpStep.HTTP_RESPONSE_SUCCESS
    }

    override fun responseBodyStart(call: Call) {
        logger("# responseBodyStart")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        logger("# responseHeadersEnd")
    }

    override fun responseHeadersStart(call: Call) {
        logger("# responseHeadersStart")
        responseHeadersTime.element = System.nanoTime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        logger("# secureConnectEnd")
        secureEndTime.element = System.nanoTime()
        //安全连接耗时
        CallReportRegistry.reports[call]?.tlsCount=  (secureEndTime.element - secureStartTime.element).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        CallReportRegistry.reports[call]?.httpStep = HttpStep.HTTP_TLS_SUCCESS
    }

    override fun secureConnectStart(call: Call) {
        logger("# secureConnectStart")
        secureStartTime.element = System.nanoTime()
    }

}
