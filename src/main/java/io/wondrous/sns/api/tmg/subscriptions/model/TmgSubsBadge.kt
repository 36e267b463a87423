/*
 * Badge whose type is read from the JSON type field as a string.
 */
package io.wondrous.sns.api.tmg.subscriptions.model

import com.google.gson.annotations.SerializedName

data class TmgSubsBadge(
    @SerializedName("type")
    val type: String
)
