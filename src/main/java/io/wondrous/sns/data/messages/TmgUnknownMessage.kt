/*
 * Real-time message holding only a string, tagged with the unknown application and
 * MessageType.UNKNOWN.
 */
package io.wondrous.sns.data.messages

import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgUnknownMessage(
    val message: String
) : TmgGenericRealTimeMessage {
    override val application = "unknown"
    override val type = MessageType.UNKNOWN
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
}
