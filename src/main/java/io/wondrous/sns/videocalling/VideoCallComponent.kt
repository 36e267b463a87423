package io.wondrous.sns.videocalling

import io.wondrous.sns.overlays.videocall.VideoCallServiceFragment

import dagger.Subcomponent

/**
 * Dagger subcomponent that injects dependencies into the video call and service fragments.
 */
@Subcomponent
interface VideoCallComponent {
    fun inject(fragment: VideoCallFragment?)
    fun inject(fragment: VideoCallServiceFragment?)
}
