/*
 * Dagger subcomponent that fills the injected members of a followers fragment.
 */
package io.wondrous.sns.followers

import dagger.Subcomponent

@Subcomponent
interface FollowersComponent {
    fun inject(fragment: FollowersFragment)
}
