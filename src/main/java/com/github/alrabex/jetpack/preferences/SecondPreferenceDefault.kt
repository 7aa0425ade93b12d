/*
 * Works the same way: each call returns the stored value, which may be null.
 */
package com.github.alrabex.jetpack.preferences

class SecondPreferenceDefault : Function0<Any?> {
	val `$default`: Any?

	constructor(value: Any?) {
		this.`$default` = value
	}

	override fun invoke(): Any? {
		return `$default`
	}
}
