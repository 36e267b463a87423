package com.meetme.broadcast.service

import com.meetme.broadcast.event.NoChannel

import io.reactivex.disposables.Disposable

/**
 * Clears all state related to Agora channel join/leave and disposes all token observers.
 */
internal class ClearChannelState(private val viewModel: StreamingViewModel) : (Disposable) -> Unit {
    /**
     * Runs on subscribe. NoChannel is published first, then frame state, waiting-frame observers
     * and token observers are cleared.
     */
    override fun invoke(disposable: Disposable) {
        viewModel._requestedChannel.onNext(NoChannel)
        viewModel.channelFramesAvailable.clear()
        viewModel.waitingForFramesDisposables.clear()
        viewModel.tokenDisposables.clear()
    }
}
