package io.wondrous.sns.consumables.useboost

import sns.dagger.Subcomponent

@Subcomponent
interface ConsumablesMultiUseSelectorComponent {

    fun inject(fragment: ConsumablesMultiUseSelectorDialogFragment)

}
