package io.wondrous.sns.api.tmg.live.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the patch that moves a free-gift order to a new status.
 */
data class SendFreeGiftRequest(
    @SerializedName("status") val status: Status
) {
    enum class Status {
        @SerializedName("fulfilled")
        FULFILLED
    }
}
