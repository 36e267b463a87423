/*
 * Unwraps a single MessageReaction from a JSON object keyed message_reaction.
 */
package com.rensavik.android.models.net.reactions

import com.google.gson.annotations.SerializedName

class MessageReactionWrapper(
    @SerializedName("message_reaction")
    val messageReaction: MessageReaction
)
