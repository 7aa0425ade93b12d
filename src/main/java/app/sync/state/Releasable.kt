/*
 * Declares a single-method functional interface, so a lambda can supply release.
 */
package app.sync.state

fun interface Releasable {
    fun release()
}
