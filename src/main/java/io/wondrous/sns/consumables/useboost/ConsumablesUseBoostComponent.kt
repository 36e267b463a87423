/*
 * Dagger subcomponent that fills the use-boost dialog's injected fields.
 */
package io.wondrous.sns.consumables.useboost

import dagger.Subcomponent

@Subcomponent
interface ConsumablesUseBoostComponent {
    fun inject(dialogFragment: ConsumablesUseBoostDialogFragment)
}
