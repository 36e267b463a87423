/*
 * Gson-mapped realtime message that holds a challenge's amount before and after a change, under
 * the "challenges" application with a fixed IGNORE action.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * Nothing ties the two amounts together; previousAmount 3 and currentAmount 5 mean a gain of 2.
 */
data class TmgChallengesProgressChangedMessage(

    @SerializedName("challengeId")
    val challengeId: String,

    @SerializedName("previousAmount")
    val previousAmount: Int,

    @SerializedName("currentAmount")
    val currentAmount: Int

) : TmgGenericRealTimeMessage {

    override val application = "challenges"
    override val type: MessageType = MessageType.CHALLENGES_PROGRESS_CHANGED
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE

}
