/*
 * Declares a Dagger subcomponent that injects dependencies into a FollowingFragment.
 */
package io.wondrous.sns.followers

import dagger.Subcomponent

@Subcomponent
interface FollowingComponent {
    fun inject(fragment: FollowingFragment)
}
