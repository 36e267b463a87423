/*
 * Unwraps one reaction type from a JSON object keyed message_reaction_type.
 */
package com.rensavik.android.models.net.reactions

import com.google.gson.annotations.SerializedName

data class MessageReactionTypeWrapper(
    @SerializedName("message_reaction_type")
    val messageReactionType: MessageReactionType
)
