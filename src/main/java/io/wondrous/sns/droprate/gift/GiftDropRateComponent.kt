/*
 * Dagger subcomponent that injects the fields of a GiftDropRateDialog.
 */
package io.wondrous.sns.droprate.gift

import dagger.Subcomponent

@Subcomponent
interface GiftDropRateComponent {
    fun inject(dialog: GiftDropRateDialog)
}
