/*
 * True when the flag holds and the pair's first list is empty.
 */
package io.wondrous.sns.broadcast.guest

class GuestViewModelEmptyListCombiner : Function2<Boolean, Pair<List<*>, List<*>>, Boolean> {
    override fun invoke(p1: Boolean, p2: Pair<List<*>, List<*>>): Boolean =
        p1 && p2.first.isEmpty()
}
