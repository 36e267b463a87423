/*
 * Describes a goal update pushed over the realtime channel, read from the JSON keys named in its
 * annotations and exposed through the shared realtime message contract.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.goals.model.TmgGoalTarget
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * The target key is exposed as goal, title and goal may be null, and amountReached is zero when
 * built in Kotlin without it.
 */
data class TmgGoalUpdateMessage(

    @SerializedName("application")
    override val application: String = Application,

    @SerializedName("type")
    override val type: MessageType = MessageType.UNKNOWN,

    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String?,

    @SerializedName("target")
    val goal: TmgGoalTarget?,

    @SerializedName("amountReached")
    val amountReached: Int = 0,

    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN,

) : TmgGenericRealTimeMessage {

    companion object {
        /**
         * Default application value used when the message is built in Kotlin without one.
         */
        private const val Application = "goals"
    }
}
