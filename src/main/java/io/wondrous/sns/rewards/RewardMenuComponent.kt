package io.wondrous.sns.rewards

import sns.dagger.Subcomponent

@Subcomponent
interface RewardMenuComponent {
    fun inject(fragment: RewardMenuFragment)
}
