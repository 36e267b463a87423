/*
 * Dagger subcomponent that injects dependencies into BattlesChallengesFragment.
 */
package io.wondrous.sns.battles.challenges

import dagger.Subcomponent

@Subcomponent
interface BattlesChallengesComponent {

    fun inject(fragment: BattlesChallengesFragment)
}
