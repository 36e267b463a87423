/*
 * Declares a Dagger subcomponent that injects the live bonus dialog.
 */
package io.wondrous.sns.livebonus

import dagger.Subcomponent

@Subcomponent
interface LiveBonusAvailableDialogComponent {

    fun inject(dialog: LiveBonusAvailableDialog)
}
