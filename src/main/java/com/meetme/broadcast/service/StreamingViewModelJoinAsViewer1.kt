/*
 * For a join event, returns the view model's broadcaster video decoding stream with each item
 * mapped back to that event.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.JoinChannelEvent
import kotlin.jvm.internal.Lambda

internal class StreamingViewModelJoinAsViewer1(
    val viewModel: StreamingViewModel
) : Lambda<Any>(1), (JoinChannelEvent) -> Any {

    override fun invoke(event: JoinChannelEvent) =
        viewModel.waitForBroadcasterVideoDecoding().map { event }
}
