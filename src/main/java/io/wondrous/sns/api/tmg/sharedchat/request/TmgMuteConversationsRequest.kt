/*
 * Gson request body that carries TmgMuteConversationItem entries in a JSON array named items.
 */
package io.wondrous.sns.api.tmg.sharedchat.request

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.sharedchat.model.TmgMuteConversationItem

data class TmgMuteConversationsRequest(
    @SerializedName("items")
    val items: List<TmgMuteConversationItem>
)
