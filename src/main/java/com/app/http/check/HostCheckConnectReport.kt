/*
 * Reports how one HTTP connection attempt to a host ended. reportSuccess passes the origin, host,
 * start time and counters straight to HostCheckParser.reportConnectResult, with success flags and
 * a zero code. reportError first checks whether the network stayed the same over the time since
 * requestStart. It then queues a GoolgePingConfig probe aimed at s3.amazonaws.com on
 * NetTestManager, and that probe's GooglePingCallback receives the error and all the report
 * context. Both methods do nothing when there is no host context. Both include hostVersion as a
 * string.
 */
package com.app.http.check

import com.ralviria.recordlib.service.report.GoolgePingConfig
import com.ralviria.recordlib.service.report.NetTestManager
import app.feedback.ping.NetDiagUtils
import app.hostcheck.GooglePingCallback
import app.hostcheck.HostCheckParser
import app.hostcheck.SimOperatorReader
import app.util2.AppUtils
import com.app.BloodEyeApplication

class HostCheckConnectReport {
    /**
     * These are the stages of one request in order; each stage from DNS to response has a success
     * and a fail value, but the logic stage has only success.
     */
    enum class HttpStep {
        UNKNOWN,  // 初始状态
        HTTP_DNS_SUCCESS,  // DNS解析成功
        HTTP_DNS_FAIL,  // DNS解析失败
        HTTP_TCP_SUCCESS,  // TCP连接成功
        HTTP_TCP_FAIL,  // TCP连接失败
        HTTP_TLS_SUCCESS,  // TLS握手成功
        HTTP_TLS_FAIL,  // TLS握手失败
        HTTP_REQUEST_SUCCESS,  // 请求发送成功
        HTTP_REQUEST_FAIL,  // 请求发送失败
        HTTP_RESPONSE_SUCCESS,  // 响应接收成功
        HTTP_RESPONSE_FAIL,  // 响应接收失败
        HTTP_LOGIC_SUCCESS // 验证逻辑成功
    }

    /**
     * One of these is passed to both report methods under the parameter name httpStep; it holds a
     * count for each stage and the last stage reached.
     */
    class ReportCounters {
        var dnsCount: Int = 0
        var tcpCount: Int = 0
        var tlsCount: Int = 0
        var requestCount: Int = 0
        var responseCount: Int = 0
        var httpStep: HttpStep = HttpStep.UNKNOWN
    }

    fun reportSuccess(origin: String?, host: String?, requestStart: Long, httpStep: ReportCounters) {
        // With the default hostVersion of 2, this gives "2".
        val version: String = java.lang.String.valueOf(hostVersion)
        if (AppUtils.getHostContext() != null) {
            HostCheckParser.reportConnectResult(
                origin,
                host,
                0,
                "",
                true,
                requestStart,
                true,
                httpStep,
                0,
                version
            )
        }
    }

    fun reportError(origin: String?, host: String?, error: Exception, requestStart: Long, httpStep: ReportCounters) {
        val version: String = java.lang.String.valueOf(hostVersion)
        if (AppUtils.getHostContext() != null) {
            // The window is built from two separate currentTimeMillis calls; for example,
            // requestStart 1000 and a current time of 4000 pass 3000 and 4000.
            val netSame: Boolean = NetDiagUtils.isNetworkUnchangedDuring(
                origin,
                System.currentTimeMillis() - requestStart,
                System.currentTimeMillis()
            )
            val config: GoolgePingConfig = GoolgePingConfig(
                error,
                "s3.amazonaws.com",
                80,
                3000,
                true
            )
            config.setTestCb(
                GooglePingCallback(
                    config,
                    netSame,
                    error,
                    origin,
                    host,
                    requestStart,
                    httpStep,
                    version
                )
            )
            NetTestManager.getInstance().addNetTask(config)
        }
    }

    companion object {
        /**
         * This is a mutable shared value that each report reads at call time, so a change affects
         * every later report.
         */
        var hostVersion = 2
        /**
         * lazy computes this once on first access, and with Kotlin's default mode that first
         * computation is synchronized.
         */
        val operator: Pair<String?, String?> by lazy {
            SimOperatorReader.getOperatorInfo(
                context = BloodEyeApplication.instance
            )
        }
    }
}
