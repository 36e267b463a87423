/*
 * Dagger subcomponent that injects dependencies into ConsumablesDialogFragment.
 */
package io.wondrous.sns.consumables

import dagger.Subcomponent

@Subcomponent
interface ConsumablesComponent {
    fun inject(target: ConsumablesDialogFragment)
}
