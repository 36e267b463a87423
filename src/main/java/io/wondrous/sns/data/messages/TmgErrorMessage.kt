/*
 * Turns a Throwable into a realtime message, so a failure can travel with a message type.
 */
package io.wondrous.sns.data.messages

import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgErrorMessage(
    val error: Throwable,
    override val type: MessageType
) : TmgGenericRealTimeMessage {

    /**
     * These are body properties, so equals, hashCode and copy ignore them.
     */
    override val application: String = "unknown"

    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
}
