/*
 * Gson fills message from the JSON "message" key, and it may be null.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

data class TmgGiftMenuTooltip(
    @SerializedName("message")
    val message: String?
)
