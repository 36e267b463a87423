/*
 * Maps a channel to the view model's leaveCurrentChannel() result, converted with toMaybe().
 */
package com.meetme.broadcast.service

internal class LeaveIfDifferent(private val viewModel: StreamingViewModel) : (String) -> Any {
    override fun invoke(targetChannel: String) = viewModel.leaveCurrentChannel().toMaybe()
}
