/*
 * Wraps the data of a next-guest event that starts a contestant's turn, under the next-guest base
 * message.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.nextguest.model.TmgNextGuestContestantData
import io.wondrous.sns.data.realtime.MessageType

data class TmgNextGuestContestantStartMessage(
        @SerializedName("data") val data: TmgNextGuestContestantData
) : TmgNextGuestRealtimeMessage() {

    /**
     * Ties this class to the start-as-contestant message type.
     */
    override val type = MessageType.NEXT_GUEST_START_AS_CONTESTANT

}
