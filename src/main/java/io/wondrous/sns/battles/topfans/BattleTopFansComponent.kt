/*
 * Dagger subcomponent whose only job is injecting dependencies into BattleTopFansFragment.
 */
package io.wondrous.sns.battles.topfans

import dagger.Subcomponent

@Subcomponent
interface BattleTopFansComponent {
    fun inject(fragment: BattleTopFansFragment)
}
