/*
 * Pairs two strings in argument order, as a combining function.
 */
package io.wondrous.sns.broadcast.guest

class GuestViewModelStringPairCombiner : Function2<String, String, Pair<String, String>> {
    override fun invoke(p1: String, p2: String) = p1 to p2
}
