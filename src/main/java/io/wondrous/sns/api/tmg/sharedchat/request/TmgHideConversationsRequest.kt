/*
 * Gson request body that sends a list of string items to hide.
 */
package io.wondrous.sns.api.tmg.sharedchat.request

import com.google.gson.annotations.SerializedName

data class TmgHideConversationsRequest(
    @SerializedName("items")
    val items: List<String>
)
