/*
 * Returns the SIM operator's numeric code and name as a pair. It first asks TelephonyManager; if
 * that throws, it reads the same values from system properties via getprop and keeps only the
 * first comma-separated value of each.
 */
package app.hostcheck

import android.content.Context
import android.telephony.TelephonyManager
import java.io.BufferedReader
import java.io.InputStreamReader

/**读取SIM卡运营商信息
 * @Title: SimOperatorReader
 */
internal object SimOperatorReader {

    fun getOperatorInfo(context: Context): Pair<String?, String?> {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // 获取 SIM 卡的 MCCMNC（国家移动国际标识及移动网络代码）
            val id: String = telephonyManager.simOperator
            // 获取 SIM 卡运营商名称
            val name: String? = telephonyManager.simOperatorName
            id to name
        } catch (e: Exception) {
            // 获取 SIM 卡的 MCCMNC（国家移动国际标识及移动网络代码）
            val simOperator: String = execShell("getprop gsm.operator.numeric").trim()
            val id: String = firstToken(simOperator)
            // 获取 SIM 卡运营商名称
            val simOperatorName: String = execShell("getprop gsm.operator.alpha").trim()
            val name: String = firstToken(simOperatorName)
            return id to name
        }
    }

    /**
     * Examples: "" gives "", "a" gives "a", "a,b" gives "a".
     */
    private fun firstToken(x: String): String {
        if (x.isEmpty()) {
            return ""
        }
        if (!x.contains(',')) {
            return x
        }
        val y = x.split(",")
        return if (y.isEmpty()) {
            ""
        } else y[0]
    }

    /**
     * Collects stdout, or stderr when isErrorMsg is set, with one newline per line; the reader is
     * closed and the process destroyed even if reading fails.
     */
    private fun execShell(shellString: String, isErrorMsg: Boolean = false): String {
        val process = Runtime.getRuntime().exec(shellString)
        val reader = BufferedReader(InputStreamReader(if (isErrorMsg) process.errorStream else process.inputStream))
        val strbuild = StringBuilder()
        var line: String?
        try {
            do {
                line = reader.readLine()
                if (line != null) {
                    strbuild.append(line).append('\n')
                }
            } while (line != null)
        } finally {
            reader.close()
            process.destroy()
        }
        return strbuild.toString()
    }
}
