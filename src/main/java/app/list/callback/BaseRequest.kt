/*
 * Base for signed session POST requests. The URL and form pairs are fixed at construction. The
 * request is then signed, given a MessageCallback and built. The raw response is parsed as JSON by
 * the JsonParsedRequest parser and stored as the result object.
 */
package app.list.callback

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import feed.ResultCallback
import app.net.request.SessionManager
import org.json.JSONException
import org.json.JSONObject

abstract class BaseRequest<T>(
    val simpleUrl: String,
    vararg params: Pair<String, String>
) : SessionManager.SessionHttpMsg(true) {

    /**
     * Declared before the init block, so it is already filled when build() runs; with duplicate
     * keys, the last pair wins.
     */
    val postParams: Map<String, String> = if (params.isNullOrEmpty()) {
        emptyMap()
    } else {
        params.toMap()
    }

    var resultListener: ResultListener<in T>? = null
    var resultCallback: ResultCallback? = null

    init {
        addSignature()
        setCallback(MessageCallback(this))
        build()
    }

    final override fun getBaseUrl(): String = simpleUrl

    override fun getGetTextParam(): Map<String, String>? = null

    final override fun getPostTextParam(): Map<String, String>? = postParams

    /**
     * Returns 1 once the parsed value is stored, even when it is null. Returns 2 when the body is
     * null, empty or not a JSON object.
     */
    final override fun onRawResultContent(raw: String?): Int {
        if (TextUtils.isEmpty(raw)) return 2
        return try {
            val json = JSONObject(raw!!)
            @Suppress("UNCHECKED_CAST")
            setResultObject((this as JsonParsedRequest<T>).parser(json))
            1
        } catch (e: JSONException) {
            e.printStackTrace()
            2
        }
    }

    /**
     * Handler bound to the main looper, one per process.
     */
    object MainHandler : Handler(Looper.getMainLooper())
}
