/*
 * Dagger subcomponent that fills the gift menu's dependency holder.
 */
package io.wondrous.sns.economy

import dagger.Subcomponent

@Subcomponent
interface GiftMenuComponent {
    fun inject(dependencies: GiftMenuDialogFragment.GiftMenuDependencies)
}
