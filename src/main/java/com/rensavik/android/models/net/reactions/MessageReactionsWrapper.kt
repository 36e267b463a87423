/*
 * Gson model for one page of message reactions: the message_reactions array plus the pagination
 * block that PaginatedModel requires as an override.
 */
package com.rensavik.android.models.net.reactions

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.PaginatedModel
import com.rensavik.android.models.net.Pagination

class MessageReactionsWrapper(
        @SerializedName("message_reactions")
        val messageReactions: ArrayList<MessageReactionWrapper>,
        @SerializedName("pagination")
        override val pagination: Pagination) : PaginatedModel()
