/*
 * Reads each message payload as UTF-8 JSON into a DirectVideoCall and ignores messages without
 * one. Before the call goes to the channel, it sets the view model's other caller once, starts the
 * foreground service for non-pending states and reports ended calls to analytics.
 */
package com.rensavik.android.features.video_chat

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.domain.mqtt.DirectVideoCallPubSub
import com.rensavik.android.kernels.PubSubMessage
import com.rensavik.android.models.net.video_chat.DirectVideoCall
import com.rensavik.android.models.net.video_chat.VideoCallState

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

import kotlin.text.Charsets

// Parses pub/sub messages into direct video calls, keeps the foreground service
// in sync with the call state and forwards each call to the channel.
internal class CallFlowCollector(
    private val model: VideoCallViewModel,
    private val channelFlow: ProducerScope<DirectVideoCall>,
) : FlowCollector<PubSubMessage> {
    override suspend fun emit(value: PubSubMessage) {
        val message = value.message

        // If the JSON is malformed, fromJson throws and emit exits without sending anything.
        val json = SimpleDi.gson.fromJson(message.payload.toString(Charsets.UTF_8), DirectVideoCallPubSub::class.java)
        val vc = json.data.direct_video_call
        if (vc != null) {
            if (model.otherCaller == null) {
                // This runs only while the other caller is still null, so the first call message
                // sets it. Index 1 takes the second member of the list ordered for the local
                // member id.
                model.otherCaller = vc.getMembersInOrder(model.localMemberId)[1]
            }

            when (vc.state) {
                VideoCallState.PENDING -> { }
                else -> VideoCallForegroundService.startService(model.application, vc, vc.id, false)
            }

            if (vc.state == VideoCallState.ENDED || vc.state == VideoCallState.NO_BALANCE) {
                EventIn.VideoCall.videoCallEnded(vc)
            }

            channelFlow.send(vc)
        }
    }
}
