/*
 * Declares the Dagger subcomponent that injects both battle skip dialog fragments.
 */
package io.wondrous.sns.consumables.battleskip

import dagger.Subcomponent

@Subcomponent
interface ConsumablesBattleSkipComponent {

    fun inject(fragment: ConsumablesBattleSkipFragment)
    fun inject(fragment: ConsumablesPurchaseBattleSkipFragment)
}
