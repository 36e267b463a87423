/*
 * Returns the negation of the first argument, which must be a Boolean, and ignores the second.
 */
package io.wondrous.sns.broadcast

import io.reactivex.functions.BiFunction

class BroadcastViewModelExternalSyntheticLambda319 : BiFunction<Any, Any, Any> {
    override fun apply(p0: Any, p1: Any): Any {
        return !(p0 as Boolean)
    }
}
