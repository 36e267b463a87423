/*
 * Accepts any Throwable and ignores it, returning Unit without rethrowing.
 */
package com.meetme.utils.rxjava

object RxUtilsKtOnErrorComplete3 : (Throwable) -> Unit {
	override fun invoke(error: Throwable) = Unit
}
