/*
 * Disposable callback that pushes a ChannelRequestedEvent onto the view model's _requestedChannel,
 * carrying the join options' channel, uid and whether sharedSecret is non-null.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.ChannelRequestedEvent
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Lambda

internal class StreamingViewModelJoinChannel11(
    val viewModel: StreamingViewModel,
    val joinOptions: JoinOptions
) : Lambda<Unit>(1), (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        viewModel._requestedChannel.onNext(ChannelRequestedEvent(
                joinOptions.channel, joinOptions.uid,
                joinOptions.sharedSecret != null))
    }
}
