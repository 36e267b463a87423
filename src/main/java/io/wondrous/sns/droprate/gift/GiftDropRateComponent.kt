package io.wondrous.sns.droprate.gift

import sns.dagger.Subcomponent

@Subcomponent
interface GiftDropRateComponent {
    fun inject(dialog: GiftDropRateDialog)
}
