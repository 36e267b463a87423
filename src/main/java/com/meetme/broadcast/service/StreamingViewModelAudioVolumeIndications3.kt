/*
 * Unit callback that ignores its input and calls enableAudioVolumeIndication on the service's
 * streamer with 0, 0 and false.
 */
package com.meetme.broadcast.service

import kotlin.jvm.internal.Lambda

internal class StreamingViewModelAudioVolumeIndications3(
    val viewModel: StreamingViewModel
) : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Turn off audio volume indications
        viewModel.service.mStreamer.enableAudioVolumeIndication(0, 0, false)
    }
}
