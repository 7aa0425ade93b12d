/*
 * Keeps a single shared empty LinkedList for callers to reuse.
 */
package app.cache.holder

import java.util.LinkedList

object EmptyListHolder {
    val EMPTY: LinkedList<*>? = LinkedList<Any>()
}
