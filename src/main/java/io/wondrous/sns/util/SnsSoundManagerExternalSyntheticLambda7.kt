/*
 * Wraps one function as a Function or a Predicate, with an id choosing the branch. Almost all ids
 * call the function and return its result. Ids 1, 9 and 10 instead pass the value and the function
 * to helpers on TmgMetadataApi, TmgGiftsRepository and TmgInventoryRepository.
 */
package io.wondrous.sns.util

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi
import io.wondrous.sns.data.economy.TmgGiftsRepository
import io.wondrous.sns.data.inventory.TmgInventoryRepository

class SnsSoundManagerExternalSyntheticLambda7(private val function: (Any?) -> Any?, private val id: Int) : Function<Any?, Any?>, Predicate<Any?> {
	override fun apply(value: Any?): Any? {
		when (id) {
			0 -> return function.invoke(value)
			// Only ids 1, 9 and 10 route through a helper; ids above 17 fall through to a direct
			// call.
			1 -> return TmgMetadataApi.`$r8$lambda$KZWG0RF3k0TzV7XCcWdYjEUS7PE`(value, function)
			2 -> return function.invoke(value)
			3 -> return function.invoke(value)
			4 -> return function.invoke(value)
			5 -> return function.invoke(value)
			6 -> return function.invoke(value)
			7 -> return function.invoke(value)
			8 -> return function.invoke(value)
			// Ids 9 and 10 use the gifts and inventory helpers; the helper call's result is
			// returned as is.
			9 -> return TmgGiftsRepository.`$r8$lambda$xNZEMsz24XsYfkQxWgv7clBL5oY`(value, function)
			10 -> return TmgInventoryRepository.`$r8$lambda$0bR4O_IbWYHsyqlz7bwTaOxALyE`(value, function)
			11 -> return function.invoke(value)
			12 -> return function.invoke(value)
			13 -> return function.invoke(value)
			14 -> return function.invoke(value)
			15 -> return function.invoke(value)
			16 -> return function.invoke(value)
			17 -> return function.invoke(value)
			else -> return function.invoke(value)
		}
	}

	/**
	 * Both branches of test call the function and cast its result to Boolean, so a non-Boolean
	 * return throws ClassCastException.
	 */
	override fun test(value: Any?): Boolean {
		when (id) {
			0 -> return function.invoke(value) as Boolean
			else -> return function.invoke(value) as Boolean
		}
	}
}
