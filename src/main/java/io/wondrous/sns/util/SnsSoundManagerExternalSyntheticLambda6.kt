/*
 * Wraps one function as a Consumer or a Predicate. Every id runs the same call, so the id never
 * changes the result.
 */
package io.wondrous.sns.util

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class SnsSoundManagerExternalSyntheticLambda6(private val function: (Any?) -> Any?, private val id: Int) : Predicate<Any?>, Consumer<Any?> {
	override fun accept(value: Any?) {
		when (id) {
			0 -> {
				function.invoke(value)
			}
			1 -> {
				function.invoke(value)
			}
			2 -> {
				function.invoke(value)
			}
			else -> {
				function.invoke(value)
			}
		}
	}

	/**
	 * The Boolean cast fails with ClassCastException if the function returns a value that is not a
	 * Boolean.
	 */
	override fun test(value: Any?): Boolean {
		when (id) {
			0 -> return function.invoke(value) as Boolean
			1 -> return function.invoke(value) as Boolean
			2 -> return function.invoke(value) as Boolean
			else -> return function.invoke(value) as Boolean
		}
	}
}
