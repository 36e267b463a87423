/*
 * Dagger subcomponent that injects dependencies into a ReactionGiftsPanelFragment.
 */
package io.wondrous.sns.economy.reaction

import dagger.Subcomponent

@Subcomponent
abstract class ReactionGiftsPanelComponent {
    abstract fun inject(frag: ReactionGiftsPanelFragment)
}
