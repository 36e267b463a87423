/*
 * Dagger subcomponent that injects the mystery box details purchase sheet.
 */
package io.wondrous.sns.consumables.mysterybox

import dagger.Subcomponent

@Subcomponent
interface PurchaseConsumablesMysteryBoxDetailsComponent {
    fun inject(fragment: PurchaseConsumablesMysteryBoxDetailsDialogFragment)
}
