/*
 * Dagger subcomponent that supplies dependencies to the shoutout consumable dialog fragment.
 */
package io.wondrous.sns.consumables.shoutout

import dagger.Subcomponent

@Subcomponent
interface ConsumablesShoutoutComponent {
    fun inject(fragment: ConsumablesShoutoutDialogFragment)
}
