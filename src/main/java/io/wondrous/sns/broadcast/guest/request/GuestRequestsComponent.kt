/*
 * Dagger subcomponent that field-injects the guest requests fragment and the multi-guest add-guest
 * fragment.
 */
package io.wondrous.sns.broadcast.guest.request

import dagger.Subcomponent

@Subcomponent
interface GuestRequestsComponent {
    fun inject(guestRequestsFragment: GuestRequestsFragment)

    fun inject(multiGuestAddGuestFragment: MultiGuestAddGuestFragment)
}
