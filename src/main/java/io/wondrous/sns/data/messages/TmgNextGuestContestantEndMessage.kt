/*
 * Wraps the data of a next-guest event that ends a contestant's turn, under the next-guest base
 * message.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.nextguest.model.TmgNextGuestContestantEndData
import io.wondrous.sns.data.realtime.MessageType

data class TmgNextGuestContestantEndMessage(
        @SerializedName("data") val data: TmgNextGuestContestantEndData
) : TmgNextGuestRealtimeMessage() {

    /**
     * Ties this class to the end-as-contestant message type.
     */
    override val type = MessageType.NEXT_GUEST_END_AS_CONTESTANT

}
