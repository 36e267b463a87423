/*
 * Dagger subcomponent that fills the selector dialog's injected fields.
 */
package io.wondrous.sns.consumables.useboost

import dagger.Subcomponent

@Subcomponent
interface ConsumablesMultiUseSelectorComponent {

    fun inject(fragment: ConsumablesMultiUseSelectorDialogFragment)

}
