/*
 * Dagger subcomponent that injects dependencies into a NewGifterBonusFragment.
 */
package io.wondrous.sns.broadcast.newgifterbonus

import dagger.Subcomponent

@Subcomponent
internal interface NewGifterBonusComponent {

    fun inject(fragment: NewGifterBonusFragment)
}
