/*
 * Forwards both arguments to the held combiner lambda and returns its result.
 */
package com.meetme.utils.rxjava

class RxUtilsKtCombineWith1(val combiner: (Any, Any) -> Any) : (Any, Any) -> Any {
	override fun invoke(t1: Any, t2: Any): Any = combiner(t1, t2)
}
