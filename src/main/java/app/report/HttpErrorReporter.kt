/*
 * Reports one HTTP failure as a batch tracking event. The URL, type, text and code are put in a
 * string map with the SIM operator name and id, the account area and the user id. That map is then
 * passed to the app service's trackEvent.
 */
package app.report

import app.chance.AppServiceImpl
import app.context.AppContext
import app.hostcheck.SimOperatorReader
import app.net.request.UserAccountManager
import java.util.HashMap

class HttpErrorReporter {
    /**
     * The loader object is shared across reporters, but each reporter has its own lazy, so each
     * one reads operator info once.
     */
    val operatorPair: Lazy<Pair<String?, String?>> = lazy(OperatorPairLoader.getInstance())

    internal class OperatorPairLoader : () -> Pair<String?, String?> {
        override fun invoke(): Pair<String?, String?> {
            return SimOperatorReader
                .getOperatorInfo(AppContext.application)
        }
        private object Holder { val INSTANCE = OperatorPairLoader() }
        companion object {
            fun getInstance(): OperatorPairLoader {
                return Holder.INSTANCE
            }
        }
    }

    fun reportHttpError(url: String?, type: Int, errorText: String?, errorCode: Int) {
        val map = HashMap<String?, String?>()
        map["url"] = url
        map["type"] = type.toString()
        map["error_text"] = errorText
        map["error_code"] = errorCode.toString()
        // The pair's second goes under "operator" and its first under "operatorid"; either may be
        // null in the map.
        map["operator"] = (operatorPair.value).second
        map["operatorid"] = (operatorPair.value).first
        val account = UserAccountManager.instance.currentAccount
        // A missing account or user id is stored as empty text rather than null.
        map["area"] = account?.area ?: ""
        map["userid"] = UserAccountManager.instance.userId ?: ""
        (AppContext.appGlobals as AppServiceImpl).trackEvent("kewl_batch_http_error", map, false, true, false)
    }
}
