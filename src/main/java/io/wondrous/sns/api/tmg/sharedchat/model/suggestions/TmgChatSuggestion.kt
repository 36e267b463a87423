/*
 * Gson-mapped chat suggestion that pairs a numeric id with its display text.
 */
package io.wondrous.sns.api.tmg.sharedchat.model.suggestions

import com.google.gson.annotations.SerializedName

data class TmgChatSuggestion(
    @SerializedName("id")
    val id: Int,

    @SerializedName("text")
    val text: String)
