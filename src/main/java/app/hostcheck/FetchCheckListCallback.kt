/*
 * Handles the response to the request that downloads the host check list, turning a 200 reply into
 * a parsed config for the caller. Every outcome is also sent to NetDiagUtils.reportError with the
 * start time captured in onStart, so onStart must run first or durations are measured from zero.
 * Parsed results and failures both reach the ResultCallback on the main thread, code 1 with the
 * config or code 2 with null.
 */
package app.hostcheck

import android.os.Handler
import android.os.Looper
import feed.ResultCallback
import app.feedback.ping.NetDiagUtils
import com.app.common.http.HttpMsg
import com.ralviria.recordlib.service.util.LogHelper
import java.io.InputStream
import org.json.JSONObject

/**从服务端获取检测列表的回调
 * @Title: FetchCheckListCallback
 */
internal class FetchCheckListCallback(private val msg: HttpMsg, private val callback: ResultCallback?) : HttpMsg.ResponseListener() {
    /**
     * Wall-clock milliseconds; stays 0 until onStart sets it.
     */
    private var startTime: Long = 0L
    override fun onCancel() {
    }

    override fun onConnected() {
    }

    override fun onDisconnected() {
    }

    override fun onStreamResponse(responseCode: Int, headers: HashMap<String, String>, seq: Int, inputStream: InputStream, time: Int) {
        NetDiagUtils.reportError(msg.url, true, startTime, System.currentTimeMillis(),
            0, 0, 0, 0, 0, null, null, time);
    }

    override fun onStart() {
        startTime = System.currentTimeMillis()
    }

    override fun onFinish() {
    }

    override fun onResponse(responseCode: Int, head: HashMap<String?, String?>?, seq: Int, respData: String?, time: Int) {
        LogHelper.d("host-check", "fetchCheckList responseCode:$responseCode respData: $respData")
        NetDiagUtils.reportError(msg.url, true, startTime, System.currentTimeMillis(),
            0, 0, 0, 0, 0, null, null, 1);
        // A null body or any other status, such as 304, goes straight to notifyFailure; malformed
        // JSON is caught below and fails the same way.
        if (respData != null && 200 == responseCode) {
            try {
                val jo = JSONObject(respData)
                val result = HostCheckManager.parseHostConfig(jo)
                // Posting to the main looper lets the caller touch UI in onResult; a null callback
                // makes this a no-op.
                Handler(Looper.getMainLooper()).post { callback?.onResult(1, result) }
            } catch (e: Exception) {
                notifyFailure(e)
            }
        } else {
            notifyFailure(Exception("responseCode = $responseCode"))
        }
    }

    override fun onRetry() {
    }

    override fun onFailure(e: Exception) {
        NetDiagUtils.reportError(msg.url, false, startTime, System.currentTimeMillis(),
            0, 0, 0, 0, 0, e, null, 1);
    }

    override fun onBytesResponse(responseCode: Int, headers: HashMap<String, String>, seq: Int, respData: ByteArray, time: Int) {
        NetDiagUtils.reportError(msg.url, true, startTime, System.currentTimeMillis(),
            0, 0, 0, 0, 0, null, null, time);
    }

    /**
     * Used by parse errors, bad status codes, onError and onSocketTimeOut; always delivers code 2
     * with a null result on the main thread.
     */
    private fun notifyFailure(e: Exception?) {
        e?.printStackTrace()
        Handler(Looper.getMainLooper()).post { callback?.onResult(2, null) }
    }

    override fun onError(e: Exception?) {
        LogHelper.d("host-check", "fetchCheckList onError")
        notifyFailure(e)
        NetDiagUtils.reportError(msg.url, false, startTime, System.currentTimeMillis(),
            0, 0, 0, 0, 0, e, null, 1);
    }

    override fun onSocketTimeOut(e: Exception?) {
        LogHelper.d("host-check", "fetchCheckList onSocketTimeOut")
        notifyFailure(e)
        NetDiagUtils.reportError(msg.url, false, startTime, System.currentTimeMillis(),
            0, 0, 0, 0, 0, e, null, 1);
    }
}
