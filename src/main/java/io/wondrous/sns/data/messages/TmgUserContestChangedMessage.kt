/*
 * Carries a realtime notice that a user's position in a contest changed, mapped from JSON keys of
 * the same names by Gson.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * diamondsToNextPosition is nullable, so it may be absent; incompatibleAction is IGNORE when the
 * message is built in Kotlin without it.
 */
data class TmgUserContestChangedMessage(
    @SerializedName("networkUserId") val networkUserId: String,
    @SerializedName("contestId") val contestId: String,
    @SerializedName("position") val position: Int,
    @SerializedName("diamondsToNextPosition") val diamondsToNextPosition: Long?,
    @SerializedName("incompatibleAction") override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
) : TmgGenericRealTimeMessage {
    /**
     * These are set in the class body, not the constructor, so callers cannot pass other values.
     */
    override val application: String = "contests"
    override val type: MessageType = MessageType.CONTESTS_POSITION_CHANGED
}
