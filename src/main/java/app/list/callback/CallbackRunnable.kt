/*
 * Delivers one finished result. The raw callback gets the type and content unchanged, while the
 * typed listener gets content only for type 1.
 */
package app.list.callback

class CallbackRunnable(
    val req: BaseRequest<Any?>,
    val resultType: Int,
    val resultContent: Any?
) : Runnable {

    override fun run() {
        req.resultCallback?.onResult(resultType, resultContent)
        // Any other type gives the listener null content.
        if (resultType == 1) {
            @Suppress("UNCHECKED_CAST")
            req.resultListener?.onResult(1, resultContent as Any)
        } else {
            req.resultListener?.onResult(resultType, null)
        }
    }
}
