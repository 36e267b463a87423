package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * A realtime message of the next-date game. The game id, the message type and the incompatible
 * action come from the common fields of every such message; the subclasses add their payload.
 */
abstract class TmgNextDateMessage : TmgGenericRealTimeMessage {

    override val application: String
        get() = "nextDate"

    @SerializedName("incompatibleAction")
    internal var internalIncompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE

    override val incompatibleAction: UnsupportedFeatureAction
        get() = internalIncompatibleAction

    @SerializedName("type")
    internal var internalType: MessageType = MessageType.UNKNOWN

    override val type: MessageType
        get() = internalType

    @SerializedName("gameId")
    internal var internalGameId: String = ""

    val gameId: String
        get() = internalGameId
}
