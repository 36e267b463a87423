/*
 * Dagger subcomponent that injects NextGuestSettingsFragment.
 */
package io.wondrous.sns.nextguest.settings

import dagger.Subcomponent

@Subcomponent
interface NextGuestSettingsComponent {
    fun inject(fragment: NextGuestSettingsFragment)
}
