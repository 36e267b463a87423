package io.wondrous.sns.battles.start

import sns.dagger.Subcomponent

@Subcomponent
interface BattlesStartComponent {

    /**
     * Supplies the dependencies, including BattlesStartViewModel, into a BattlesStartDialog.
     */
    fun inject(dialog: BattlesStartDialog)
}
