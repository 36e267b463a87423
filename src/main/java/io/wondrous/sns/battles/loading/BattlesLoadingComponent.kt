/*
 * Dagger subcomponent that injects dependencies into BattlesLoadingFragment.
 */
package io.wondrous.sns.battles.loading

import dagger.Subcomponent

@Subcomponent
interface BattlesLoadingComponent {
    fun inject(battlesLoadingFragment: BattlesLoadingFragment)
}
