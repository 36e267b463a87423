/*
 * Dagger subcomponent that injects the streak saver dialog fragment.
 */
package io.wondrous.sns.consumables.streaksaver

import dagger.Subcomponent

@Subcomponent
interface ConsumablesBattleStreakSaverComponent {
    fun inject(fragment: ConsumablesBattleStreakSaverFragment)
}
