package kotlinx.coroutines.channels

/**
 * An empty channel yields 0.0; a throwing transform cancels the channel first.
 */
suspend inline fun <E> ReceiveChannel<E>.sumByDouble(transform: (E) -> Double): Double {
    var sum = 0.0
    // The channel is cancelled once iteration ends or fails
    consume {
        for (element in this) sum += transform(element)
    }
    return sum
}
