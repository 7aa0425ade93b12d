/*
 * Takes values of T; thanks to the in variance, a ValueConsumer<Any> fits where a
 * ValueConsumer<String> is expected.
 */
package app.sync.state

interface ValueConsumer<in T> {
    fun accept(value: T)
}
