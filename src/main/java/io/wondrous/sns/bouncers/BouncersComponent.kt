/*
 * Dagger subcomponent that only injects dependencies into a BouncersFragment.
 */
package io.wondrous.sns.bouncers

import dagger.Subcomponent

@Subcomponent
interface BouncersComponent {
    fun inject(fragment: BouncersFragment)
}
