/*
 * Holds the message_reaction_types array, and each element is still wrapped under its own
 * message_reaction_type key.
 */
package com.rensavik.android.models.net.reactions

import com.google.gson.annotations.SerializedName

data class MessageReactionTypesContainer(
    @SerializedName("message_reaction_types")
    val messageReactionTypes: List<MessageReactionTypeWrapper>
)
