/*
 * Maps any argument to Unit, dropping the value it was given.
 */
package io.wondrous.sns.battles

object BattlesViewModelSpecialInlinedToUnit3 : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        return Unit
    }
}
