/*
 * Real-time message under the subscriptions application that delivers a TmgSubsAbout object, read
 * from the JSON key about, with type SUBSCRIPTIONS_STREAMER_ABOUT_CHANGED.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubsAbout
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgSubsOtherUserSettingsChanged(
    @SerializedName("about")
    val about: TmgSubsAbout,
    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
) : TmgGenericRealTimeMessage {
    override val application = "subscriptions"
    override val type = MessageType.SUBSCRIPTIONS_STREAMER_ABOUT_CHANGED
}
