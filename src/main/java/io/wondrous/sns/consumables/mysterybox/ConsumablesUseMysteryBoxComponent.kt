package io.wondrous.sns.consumables.mysterybox

import sns.dagger.Subcomponent

@Subcomponent
interface ConsumablesUseMysteryBoxComponent {
    fun inject(fragment: ConsumablesUseMysteryBoxDialogFragment)
}
