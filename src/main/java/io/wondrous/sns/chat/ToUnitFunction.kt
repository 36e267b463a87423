/*
 * A shared instance that accepts any value, does nothing and returns Unit.
 */
package io.wondrous.sns.chat

object ToUnitFunction: (Any) -> Unit {

	override fun invoke(it: Any) {
}
}
