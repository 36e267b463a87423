/*
 * Action that tells the service's streamer to leave its channel, passing false.
 */
package com.meetme.broadcast.service

internal class LeaveAgoraChannel(private val viewModel: StreamingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.service.mStreamer.leaveChannel(false)
    }
}
