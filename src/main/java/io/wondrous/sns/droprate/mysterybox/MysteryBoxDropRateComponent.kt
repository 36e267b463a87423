/*
 * Dagger subcomponent that fills the injected fields of the mystery box drop-rate dialog.
 */
package io.wondrous.sns.droprate.mysterybox

import dagger.Subcomponent

@Subcomponent
interface MysteryBoxDropRateComponent {

    fun inject(dialog: MysteryBoxDropRateDialogFragment)
}
