/*
 * Gson model for a chat suggestion response, reading the JSON "items" array into suggestions.
 */
package io.wondrous.sns.api.tmg.sharedchat.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.sharedchat.model.suggestions.TmgChatSuggestion

data class TmgChatSuggestionResponse(
    @SerializedName("items")
    val suggestions: List<TmgChatSuggestion>
)
