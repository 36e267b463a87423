/*
 * Hilt view model that keeps two static feed scroll values and exposes a cold flow of video call
 * messages. Each collection of mqttFlow builds topics from the session's profile id and subscribes
 * through MqttKernel. It then decodes each UTF-8 JSON payload into DirectVideoCallPubSub before
 * emitting it.
 */
package com.rensavik.android.features.home

import androidx.lifecycle.ViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.domain.mqtt.DirectVideoCallPubSub
import com.rensavik.android.domain.mqtt.VideoCallTopic
import com.rensavik.android.kernels.MqttKernel
import com.rensavik.android.net.HornetApiClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asFlow
import kotlin.text.Charsets

@HiltViewModel
class HomeViewModel @Inject constructor(
    client: HornetApiClient,
    mqttService: MqttKernel,
) : ViewModel() {

    companion object {
        /**
         * These live in the companion object, so they outlast any single view model instance; both
         * start at 0.
         */
        @JvmField
        var feedScrollPositionPersist = 0

        @JvmField
        var feedScrollPositionOffsetPersist = 0
    }

    @JvmField
    val mqttFlow: Flow<DirectVideoCallPubSub> = flow {

        // Without a signed-in profile the topics are built for id 0.
        val topics = VideoCallTopic(
            client.sessionKernel.session
                ?.let { session -> session.profile?.id }
                ?: 0L
        ).topics

        // When subscribeToTopics returns null, collect is never called and the flow completes
        // without emitting.
        mqttService.subscribeToTopics(topics.map { it.topic })?.asFlow()?.collect {
            SimpleDi.gson.fromJson(
                String(it.message.payload, Charsets.UTF_8),
                DirectVideoCallPubSub::class.java
            ) .let { send -> emit(send) }
        }
    }

}
