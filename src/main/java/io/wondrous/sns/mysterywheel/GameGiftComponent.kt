package io.wondrous.sns.mysterywheel

import sns.dagger.Subcomponent

@Subcomponent
interface GameGiftComponent {
    /**
     * Fills the injected fields of GameGiftDialog from this subcomponent's bindings.
     */
    fun inject(gameGiftDialog: GameGiftDialog)
}
