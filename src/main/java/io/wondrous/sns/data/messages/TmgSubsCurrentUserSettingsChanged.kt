/*
 * Real-time message under the subscriptions application that delivers a whole
 * TmgSubsCurrentUserSettings object, read from the JSON key settings.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.subscriptions.TmgSubsCurrentUserSettings
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgSubsCurrentUserSettingsChanged(
    @SerializedName("settings")
    val settings: TmgSubsCurrentUserSettings,
    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
) : TmgGenericRealTimeMessage {
    override val application = "subscriptions"
    override val type = MessageType.SUBSCRIPTIONS_STREAMER_SETTINGS_CHANGED
}
