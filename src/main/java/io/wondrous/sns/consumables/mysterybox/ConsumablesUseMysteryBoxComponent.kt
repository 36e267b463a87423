/*
 * Dagger subcomponent that injects the use-mystery-box dialog fragment.
 */
package io.wondrous.sns.consumables.mysterybox

import dagger.Subcomponent

@Subcomponent
interface ConsumablesUseMysteryBoxComponent {
    fun inject(fragment: ConsumablesUseMysteryBoxDialogFragment)
}
