/*
 * Process-wide map from each OkHttp call to the report counters its timing listener fills.
 */
package app.hostcheck

import com.app.http.check.HostCheckConnectReport.ReportCounters
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call

object CallReportRegistry {

    /**
     * 存储每个Call的报告
     */
    @JvmField
    internal val reports = ConcurrentHashMap<Call?, ReportCounters>()

}
