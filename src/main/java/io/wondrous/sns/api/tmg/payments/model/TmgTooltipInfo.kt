/*
 * Gson model for a tooltip whose message may be absent or null.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

data class TmgTooltipInfo(
    @SerializedName("message")
    val message: String?
)
