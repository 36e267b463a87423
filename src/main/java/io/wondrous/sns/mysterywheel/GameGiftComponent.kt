/*
 * Dagger subcomponent whose only job is injecting a GameGiftDialog.
 */
package io.wondrous.sns.mysterywheel

import dagger.Subcomponent

@Subcomponent
interface GameGiftComponent {
    fun inject(gameGiftDialog: GameGiftDialog)
}
