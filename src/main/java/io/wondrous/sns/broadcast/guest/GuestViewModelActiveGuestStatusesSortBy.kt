/*
 * Orders guest content statuses by slot position, smaller positions first.
 */
package io.wondrous.sns.broadcast.guest

import java.util.Comparator

class GuestViewModelActiveGuestStatusesSortBy : Comparator<GuestContentStatus> {
    override fun compare(a: GuestContentStatus?, b: GuestContentStatus?): Int {
        // Either status being null throws.
        return compareValues(getPosition(a!!), getPosition(b!!))
    }
}
