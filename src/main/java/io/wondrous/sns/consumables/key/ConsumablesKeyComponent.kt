package io.wondrous.sns.consumables.key

import sns.dagger.Subcomponent

@Subcomponent
internal interface ConsumablesKeyComponent {
    fun inject(fragment: ConsumablesKeyDialogFragment)
}
