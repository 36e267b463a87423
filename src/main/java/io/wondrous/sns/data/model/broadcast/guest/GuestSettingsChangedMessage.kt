/*
 * Models a realtime message carrying new guest settings, with a fixed message type and
 * application, an UNKNOWN reference by default and IGNORE as the default incompatible action.
 */
package io.wondrous.sns.data.model.broadcast.guest

import io.wondrous.sns.data.model.MessageReferenceType
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class GuestSettingsChangedMessage(
    val settings: GuestSettings,
    val reference: MessageReferenceType = MessageReferenceType.UNKNOWN,
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
) : RealtimeMessage {

    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore both values.
     */
    override val type: MessageType = MessageType.GUEST_SETTINGS_CHANGED
    override val application: String = "guest"
}
