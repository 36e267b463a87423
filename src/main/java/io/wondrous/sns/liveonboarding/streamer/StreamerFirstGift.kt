package io.wondrous.sns.liveonboarding.streamer

import sns.dagger.Subcomponent

@Subcomponent
interface StreamerFirstGift {
    fun inject(fragment: StreamerFirstGiftDialog)
}
