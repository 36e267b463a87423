/*
 * Real-time message saying the current spotlight rank changed, carrying only the integer read from
 * the JSON key rank.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

class TmgSpotlightRankChangedMessage(
    @SerializedName("rank")
    val rank: Int
) : TmgGenericRealTimeMessage {
    /**
     * These three values are set in the class body rather than taken as constructor parameters,
     * unlike rank.
     */
    override val application: String = "spotlights"
    override val type: MessageType = MessageType.SPOTLIGHTS_RANK_CHANGED
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
}
