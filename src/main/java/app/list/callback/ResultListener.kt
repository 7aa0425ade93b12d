/*
 * Receives a result type and content; CallbackRunnable passes null content unless the type is 1.
 */
package app.list.callback

interface ResultListener<T> {
    fun onResult(resultType: Int, resultContent: T)
}
