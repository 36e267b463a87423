/*
 * Dagger subcomponent that injects dependencies into the consumables purchase dialog fragment.
 */
package io.wondrous.sns.consumables.purchase

import dagger.Subcomponent

@Subcomponent
interface PurchaseConsumablesComponent {
    fun inject(fragment: PurchaseConsumablesDialogFragment)
}
