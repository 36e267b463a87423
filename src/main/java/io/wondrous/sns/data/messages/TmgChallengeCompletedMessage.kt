/*
 * Gson-mapped realtime message that carries only a challenge id and is reported under the
 * "challenges" application as CHALLENGE_COMPLETED.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgChallengeCompletedMessage(

    @SerializedName("challengeId")
    val challengeId: String

) : TmgGenericRealTimeMessage {

    override val application = "challenges"
    override val type: MessageType = MessageType.CHALLENGE_COMPLETED
    /**
     * IGNORE is fixed here and is never read from the payload.
     */
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE

}
