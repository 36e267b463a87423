/*
 * Reaction request body carrying the reaction type id and participant id, read and written under
 * snake_case JSON keys.
 */
package com.rensavik.android.models.net.reactions

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.SignedRequest

data class MessageReactionAction(
    @SerializedName("message_reaction_type_id")
    val messageReactionTypeId: Long,
    @SerializedName("participant_id")
    val participantId: Long,
) {
    /**
     * Nests the action under the JSON key reaction and inherits from SignedRequest.
     */
    data class MessageReactionWrapper(
        @SerializedName("reaction")
        val messageReaction: MessageReactionAction
    ) : SignedRequest()
}
