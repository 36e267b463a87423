/*
 * Wraps one function as Predicate, Function or Consumer, with an id choosing the branch. Nearly
 * every branch calls the function directly. The one exception is Consumer id 2, which routes
 * through a PagedBoundaryCallback helper.
 */
package io.wondrous.sns.util

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.common.PagedBoundaryCallback

class SnsSoundManagerExternalSyntheticLambda3(private val function: (Any?) -> Any?, private val id: Int) : Predicate<Any?>, Function<Any?, Any?>, Consumer<Any?> {
	override fun accept(value: Any?) {
		when (id) {
			0 -> function(value)
			1 -> function(value)
			// Only this Consumer branch passes the function to a helper instead of calling it.
			2 -> PagedBoundaryCallback.`$r8$lambda$dO2bVgivlhOJN2py6ODzq8ttOcc`(value, function)
			3 -> function(value)
			else -> function(value)
		}
	}

	override fun apply(value: Any?): Any? {
		when (id) {
			0 -> return function(value)
			1 -> return function(value)
			2 -> return function(value)
			else -> return function(value)
		}
	}

	/**
	 * test casts the function's result to Boolean, so a non-Boolean result throws
	 * ClassCastException.
	 */
	override fun test(value: Any?): Boolean {
		when (id) {
			0 -> return function(value) as Boolean
			else -> return function(value) as Boolean
		}
	}
}
