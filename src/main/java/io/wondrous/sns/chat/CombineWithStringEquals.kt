/*
 * Returns whether both arguments are equal Strings; a non-String argument throws
 * ClassCastException.
 */
package io.wondrous.sns.chat

class CombineWithStringEquals: (Any, Any) -> Any {

	override fun invoke(t1: Any, t2: Any): Any {
		return (t1 as String).equals(t2 as String)
}
}
