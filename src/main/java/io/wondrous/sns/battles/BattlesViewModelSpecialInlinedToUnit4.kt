/*
 * Returns Unit for any input, so only the fact of emission remains.
 */
package io.wondrous.sns.battles

object BattlesViewModelSpecialInlinedToUnit4 : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        return Unit
    }
}
