/*
 * Dagger subcomponent whose inject call fills RewardMenuFragment's injected members.
 */
package io.wondrous.sns.rewards

import dagger.Subcomponent

@Subcomponent
interface RewardMenuComponent {
    fun inject(fragment: RewardMenuFragment)
}
