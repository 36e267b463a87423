/*
 * Gson model pairing a reaction type id with the number of reactions of that type.
 */
package com.rensavik.android.models.net.reactions

import com.google.gson.annotations.SerializedName

data class MessageReactionCount(
    @SerializedName("message_reaction_type_id")
    val messageReactionTypeId: Long,
    val count: Long
)
