/*
 * Casts both arguments to Boolean and returns their logical AND.
 */
package io.wondrous.sns.broadcast

class BooleanAndCombiner : Function2<Any, Any, Boolean> {
    override fun invoke(p1: Any, p2: Any) = p1 as Boolean && p2 as Boolean
}
