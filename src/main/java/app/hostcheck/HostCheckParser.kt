/*
 * Turns the host-check JSON config into a HostCheckGroup and builds the connect-result tracking
 * event. Parsing reads the control counters, then picks the host list for the device's country or
 * the common list, and wraps each element as a HostEntry. The event step copies the network type
 * and signal strength, plus the per-phase counters from ReportCounters.
 */
package app.hostcheck

import app.cache.task.EventTracker
import app.core.CountryHelper
import com.app.http.check.HostCheckConnectReport
import com.im.imlogic.IMNetworkHelper
import com.ralviria.recordlib.service.util.LogHelper
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Locale

object HostCheckParser {

    @JvmStatic
    fun parseHostConfig(parser: HostCheckParser, root: JSONObject): HostCheckGroup {

        val control = root.optJSONObject("control")
        // Without a control object the defaults are 0 and 1; with one, a missing key reads as 0
        // through optInt.
        var pingCount = 0
        var timeoutSeconds = 1
        if (control != null) {
            pingCount = control.optInt("reset")
            timeoutSeconds = control.optInt("version")
        }

        // Resolve country data
        val encodedCountry = URLEncoder.encode(CountryHelper.getCountryCode())
        // A country code of "us" becomes "US" and is used only if the root has that key; otherwise
        // the common array is used.
        val countryKey = encodedCountry?.uppercase(Locale.getDefault())

        val hostArray: JSONArray?
        if (countryKey.isNullOrEmpty() || !root.has(countryKey)) {
            LogHelper.d("host-check", "createHostInfos use common")
            hostArray = root.optJSONArray("common")
        } else {
            LogHelper.d("host-check", "createHostInfos use coutry: $countryKey")
            hostArray = root.optJSONArray(countryKey)
        }

        val entries = if (hostArray == null) {
            emptyList()
        } else {
            val list = mutableListOf<HostEntry>()
            for (i in 0 until hostArray.length()) {
                // getJSONObject throws if an element is not an object, which aborts the whole
                // parse.
                val hostJson = hostArray.getJSONObject(i)
                list.add(HostEntry(hostJson))
            }
            list
        }

        return HostCheckGroup(pingCount, timeoutSeconds, entries)
    }

    fun reportConnectResult(
        origin: String?,
        host:String?,
        errorCode: Int,
        errorText: String,
        success: Boolean,
        durationNanos: Long,
        isPost: Boolean,
        httpStep: HostCheckConnectReport.ReportCounters,
        netChanged: Int,
        hostVersion: String
    ) {
        // Without current network info nothing is recorded.
        val netInfo = IMNetworkHelper.getCurrentNetworkInfo(true) ?: return

        // Type 1 selects the wifi strength and any other type the mobile one; the sign is dropped,
        // so -65 becomes 65.
        val strength = Math.abs(if (netInfo.type == 1) netInfo.wifiStrengths else netInfo.mobileStrengths)

        val default = EventTracker.createDefault("kewl_check_host_connect")
        default.putString("host", host)
        default.values.put("duration", durationNanos)
        default.values.put("errorcode", errorCode)
        default.putString("errortext", errorText)
        default.putString("hostversion", hostVersion)
        default.values.put("success", if (success) 1 else 0)
        val networkType = netInfo.type
        // Begin and end values share one network snapshot, so they are always equal here.
        default.values.put("begin_nettype", networkType)
        default.values.put("end_nettype", networkType)
        default.values.put("begin_strength", strength)
        default.values.put("end_strength", strength)
        default.values.put("netchanged", netChanged)
        default.values.put("ping", if (isPost) 1 else 0)
        default.values.put("domaintime", httpStep.dnsCount)
        default.values.put("secureconnectiontime", httpStep.tlsCount)
        default.values.put("connecttime", httpStep.tcpCount)
        default.values.put("requesttime", httpStep.requestCount)
        default.values.put("responsetime", httpStep.responseCount)
        default.values.put("errortype", httpStep.httpStep.ordinal)
        default.putString("detail", " ")
    }


}
