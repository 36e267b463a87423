/*
 * Dagger subcomponent that injects members into both the effects sheet fragment and the touch-up
 * sheet fragment.
 */
package io.wondrous.sns.streamer.effects

import dagger.Subcomponent

@Subcomponent
interface StreamerEffectsBottomSheetComponent {

    fun inject(fragment: StreamerEffectsBottomSheetFragment)

    fun inject(fragment: StreamerTouchUpBottomSheetFragment)
}
