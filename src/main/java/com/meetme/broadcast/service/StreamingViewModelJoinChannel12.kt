/*
 * Error callback that pushes NoChannel onto the view model's _requestedChannel, whatever the
 * Throwable was.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.NoChannel
import kotlin.jvm.internal.Lambda

internal class StreamingViewModelJoinChannel12(
    val viewModel: StreamingViewModel
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        viewModel._requestedChannel.onNext(NoChannel)
    }
}
