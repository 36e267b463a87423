package io.wondrous.sns.consumables.useboost

import sns.dagger.Subcomponent

@Subcomponent
interface ConsumablesUseBoostComponent {
    fun inject(dialogFragment: ConsumablesUseBoostDialogFragment)
}
