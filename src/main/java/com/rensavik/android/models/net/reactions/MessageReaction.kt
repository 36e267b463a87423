/*
 * Gson model of one member's reaction to a message, linked to its reaction type through the
 * message_reaction_type_id key.
 */
package com.rensavik.android.models.net.reactions

import com.google.gson.annotations.SerializedName
import com.rensavik.commons.net.models.MicroMemberSearchResult

class MessageReaction(
    val id: Long,
    @SerializedName("message_reaction_type_id")
    val messageReactionsTypeId: Long,
    val profile: MicroMemberSearchResult
) {
    companion object
}
