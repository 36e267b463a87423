/*
 * Dagger subcomponent that supplies NextGuestNavigationFragment's injected dependencies.
 */
package io.wondrous.sns.nextguest.navigation

import dagger.Subcomponent

@Subcomponent
interface NextGuestNavigationComponent {
    fun inject(fragment: NextGuestNavigationFragment)
}
