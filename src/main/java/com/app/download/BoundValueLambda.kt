package com.app.download

/****************************************************************
** A lambda with a bound value: invoke() returns value.
*/
class BoundValueLambda(val value: Any?) : () -> Any? {

    /**
     * Returns the value captured at construction, the same one on every call.
     */
    override fun invoke(): Any? {
        return value
    }
}
