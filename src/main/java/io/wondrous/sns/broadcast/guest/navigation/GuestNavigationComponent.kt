package io.wondrous.sns.broadcast.guest.navigation

import sns.dagger.Subcomponent

/**
 * Scoped to guest navigation.
 */
@Subcomponent
interface GuestNavigationComponent {

    /**
     * Fills the fragment's injected fields.
     */
    fun inject(fragment: GuestNavigationFragment)
}
