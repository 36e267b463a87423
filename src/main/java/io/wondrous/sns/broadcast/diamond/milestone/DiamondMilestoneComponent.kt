/*
 * Dagger subcomponent that injects dependencies into the two milestone fragments.
 */
package io.wondrous.sns.broadcast.diamond.milestone

import io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone.BattlesMilestoneToastFragment

import dagger.Subcomponent

@Subcomponent
interface DiamondMilestoneComponent {
    /**
     * Each overload fills the injected members of the fragment it is given.
     */
    fun inject(diamondMilestoneFragment: DiamondMilestoneFragment)
    fun inject(fragment: BattlesMilestoneToastFragment)
}
