/*
 * Carries changed guest settings as a realtime message. Only settings and incompatibleAction are
 * mapped from JSON keys, and application and type are fixed per instance.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.guest.TmgGuestSettings
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

class TmgGuestSettingsChangedMessage(

    @SerializedName("settings")
    val settings: TmgGuestSettings,

    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE

) : TmgGenericRealTimeMessage {
    /**
     * These are set in the class body rather than the constructor, so every instance reports guest
     * and GUEST_SETTINGS_CHANGED.
     */
    override val application: String = "guest"
    override val type: MessageType = MessageType.GUEST_SETTINGS_CHANGED
}
