/*
 * Dagger subcomponent that fills ConsumablesKeyDialogFragment's injected fields; it lists no
 * modules.
 */
package io.wondrous.sns.consumables.key

import dagger.Subcomponent

@Subcomponent
internal interface ConsumablesKeyComponent {
    fun inject(fragment: ConsumablesKeyDialogFragment)
}
