/*
 * Holds the optional status string Gson reads from a free-gift reply; it defaults to null.
 */
package io.wondrous.sns.api.tmg.live.response

import com.google.gson.annotations.SerializedName

data class SendFreeGiftResponse @JvmOverloads constructor(
    @SerializedName("status")
    internal val status: String? = null
)
