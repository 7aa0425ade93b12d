/*
 * Supplies a fixed enum default, returning the same instance on every call.
 */
package com.github.alrabex.jetpack.preferences

class EnumPreferenceDefault : Function0<Enum<*>> {
	val `$default`: Enum<*>

	constructor(value: Enum<*>) {
		this.`$default` = value
	}

	override fun invoke(): Enum<*> {
		return `$default`
	}
}
