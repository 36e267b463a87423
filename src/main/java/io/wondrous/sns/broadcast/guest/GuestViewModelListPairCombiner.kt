/*
 * Pairs two lists, first then second, as a combining function.
 */
package io.wondrous.sns.broadcast.guest

class GuestViewModelListPairCombiner : Function2<List<*>, List<*>, Pair<List<*>, List<*>>> {
    override fun invoke(p1: List<*>, p2: List<*>) =
        p1 to p2
}
