/*
 * Wraps the current bingo game state as a generic realtime message; application, message type and
 * unsupported-feature action are fixed values set in the class rather than constructor parameters.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGame
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgBingoUpdatedMessage(
    /**
     * A TmgBingoGame object, which represents the current state
     * of a bingo game.
     */
    @SerializedName("game") val game: TmgBingoGame
) : TmgGenericRealTimeMessage {

    override val application: String = "giftBingo"
    /**
     * IGNORE is the action chosen when the feature is unsupported.
     */
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
    override val type: MessageType = MessageType.BINGO_UPDATED
}
