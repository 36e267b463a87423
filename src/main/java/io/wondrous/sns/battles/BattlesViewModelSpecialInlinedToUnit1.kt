/*
 * Ignores its argument and always returns Unit, for use as a mapper.
 */
package io.wondrous.sns.battles

object BattlesViewModelSpecialInlinedToUnit1 : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        return Unit
    }
}
