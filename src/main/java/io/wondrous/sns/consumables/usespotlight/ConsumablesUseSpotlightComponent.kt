/*
 * Dagger subcomponent that injects dependencies into the spotlight use dialog.
 */
package io.wondrous.sns.consumables.usespotlight

import dagger.Subcomponent

@Subcomponent
interface ConsumablesUseSpotlightComponent {
    fun inject(fragment: ConsumablesUseSpotlightDialogFragment)
}
