package com.rensavik.feature.chat.domain.model

import com.rensavik.commons.core.mqtt.MqttTopic

object ChatMqttTopics {

    data class BuzzCreated(val memberId: Long) : MqttTopic(
        "user/$memberId/session/buzz_message_created"
    )

    data class BuzzUpdated(val memberId: Long) : MqttTopic(
        "user/$memberId/session/buzz_message_updated"
    )
}
