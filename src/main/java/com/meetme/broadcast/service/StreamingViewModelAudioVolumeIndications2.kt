/*
 * Maps its Unit input to the view model's streaming events, filtered with ofType so only
 * AudioVolumeEvent items pass.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.AudioVolumeEvent
import kotlin.jvm.internal.Lambda

internal class StreamingViewModelAudioVolumeIndications2(
    val viewModel: StreamingViewModel
) : Lambda<Any>(1), (Unit) -> Any {

    override fun invoke(it: Unit): Any {
        return viewModel.eventsSource.streamingEvents.ofType(AudioVolumeEvent::class.java)
    }
}
