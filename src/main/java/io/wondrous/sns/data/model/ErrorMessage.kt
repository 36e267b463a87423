/*
 * Wraps a Throwable as a RealtimeMessage; type defaults to UNKNOWN, application is always
 * "unknown", and incompatibleAction is always IGNORE.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class ErrorMessage(
    val error: Throwable,
    override val type: MessageType = MessageType.UNKNOWN,
) : RealtimeMessage {

    override val application: String = "unknown"

    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
}
