/*
 * Discards any input and returns Unit, turning a value into a plain signal.
 */
package io.wondrous.sns.battles

object BattlesViewModelSpecialInlinedToUnit2 : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        return Unit
    }
}
