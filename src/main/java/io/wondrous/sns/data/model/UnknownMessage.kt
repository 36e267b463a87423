/*
 * A realtime message that keeps only its raw text, by default with an unknown application and
 * type, and it is ignored when unsupported.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class UnknownMessage(
    val message: String,
    override val application: String = "unknown",
    override val type: MessageType = MessageType.UNKNOWN,
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
) : RealtimeMessage
