/*
 * Builds the two MQTT topics for one member's direct video call created and updated events. For
 * example, memberId 42 gives user/42/session/direct_video_call_created.
 */
package com.rensavik.android.domain.mqtt

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.commons.core.mqtt.MqttTopic

@StabilityInferred(parameters = 0)
class VideoCallTopic(
    memberId: Long
) {
    val topics: List<MqttTopic> = listOf(
        Created(memberId),
        Updated(memberId),
    )

    @StabilityInferred(parameters = 0)
    data class Created(
        val memberId: Long
    ) : MqttTopic("user/$memberId/session/direct_video_call_created")

    @StabilityInferred(parameters = 0)
    data class Updated(
        val memberId: Long
    ) : MqttTopic("user/$memberId/session/direct_video_call_updated")
}
