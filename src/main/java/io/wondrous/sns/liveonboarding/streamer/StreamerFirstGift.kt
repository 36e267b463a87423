/*
 * Dagger subcomponent that injects dependencies into the streamer first-gift dialog.
 */
package io.wondrous.sns.liveonboarding.streamer

import dagger.Subcomponent

@Subcomponent
interface StreamerFirstGift {
    fun inject(fragment: StreamerFirstGiftDialog)
}
