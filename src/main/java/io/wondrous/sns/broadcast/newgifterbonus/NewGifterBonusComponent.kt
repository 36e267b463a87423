package io.wondrous.sns.broadcast.newgifterbonus

import sns.dagger.Subcomponent

@Subcomponent
internal interface NewGifterBonusComponent {

    fun inject(fragment: NewGifterBonusFragment)
}
