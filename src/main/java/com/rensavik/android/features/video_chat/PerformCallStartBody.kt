package com.rensavik.android.features.video_chat

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.models.net.video_chat.VideoCallRequest
import com.rensavik.commons.core.error_handling.HornetException
import com.rensavik.commons.net.Response
import com.rensavik.commons.utils.ApiErrorUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Starts, answers or joins the call, depending on the state the UI has just shown.
 *
 * With no known call, the Loading branch waits two seconds before a new call is started.
 */
internal suspend fun performCallStartBody(
    coroutineScope: CoroutineScope,
    previousState: CallState,
    viewModel: VideoCallViewModel
) {
    when (previousState) {
        is CallState.Loading -> {
            // A nonzero callId means a call already exists, so it is accepted and no new call is
            // started.
            if (viewModel.callId != 0L) {
                viewModel.client.acceptVideoCall(viewModel.callId)
                return
            }
            delay(2_000)
            // This checks the scope that was passed in. That scope may be cancelled even though
            // this coroutine's delay finished.
            if (coroutineScope.isActive) {
                val response = viewModel.client.hornetApiService.startVideoCall(VideoCallRequest.create(viewModel.recipientId))
                if (response is Response.Success) {
                    // The !! means a success without data throws here.
                    EventIn.VideoCall.videoCallInitialized(response.data!!.direct_video_call)
                } else {
                    (response.error as? HornetException)?.data.let { data ->
                        if (data is ApiErrorUtil.ApiError) {
                            // The state changes only for API errors with a header and message;
                            // other failures leave the current state unchanged.
                            viewModel.uiStateFlow.value = CallState.Restricted.Failed(
                                viewModel.otherCaller,
                                data.header,
                                data.message
                            )
                        }
                    }
                }
            }
        }

        is CallState.Pending.Answering -> {
            viewModel.client.acceptVideoCall(previousState.directCall.id)
        }

        is CallState.Joinable.Available -> {
            EventIn.VideoCall.videoCallStarted(previousState.directCall, viewModel.videoCallEntitlement?.metadata?.callBalance)
            viewModel.connectToRoom(previousState.url, previousState.token)
        }

        else -> Unit
    }
}

/**
 * [performCallStartBody] in a scope of its own, which the Loading branch checks before it starts
 * a new call.
 */
internal suspend fun performCallStart(previousState: CallState, viewModel: VideoCallViewModel) =
    coroutineScope { performCallStartBody(this, previousState, viewModel) }
