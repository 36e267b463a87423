/*
 * Real-time message for a spotlight score increase, carrying the increment, the resulting rank and
 * the requester who caused it, under the spotlights application.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgSpotlightScoreIncreasedMessage(
    @SerializedName("scoreIncrement")
    val scoreIncrement: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("requester")
    val requester: TmgRequester,
    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
) : TmgGenericRealTimeMessage {
    override val application: String = "spotlights"
    override val type: MessageType = MessageType.SPOTLIGHTS_SCORE_INCREASED
}
