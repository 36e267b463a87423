/*
 * Dagger subcomponent that injects the battle tag dialog and the battle duration dialog.
 */
package io.wondrous.sns.battles.tags

import io.wondrous.sns.battles.duration.BattlesDurationDialog
import dagger.Subcomponent

@Subcomponent
interface BattlesTagComponent {

    fun inject(battlesTagDialog: BattlesTagDialog)

    fun inject(battlesDurationDialog: BattlesDurationDialog)
}
