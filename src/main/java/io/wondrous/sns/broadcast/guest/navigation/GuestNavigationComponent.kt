/*
 * Dagger subcomponent that supplies GuestNavigationFragment's injected dependencies.
 */
package io.wondrous.sns.broadcast.guest.navigation

import dagger.Subcomponent

@Subcomponent
interface GuestNavigationComponent {

    fun inject(fragment: GuestNavigationFragment)
}
