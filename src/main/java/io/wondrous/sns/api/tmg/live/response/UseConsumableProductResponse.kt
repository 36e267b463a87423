/*
 * Holds the optional status Gson reads from a consumable-product reply; it is null when absent or
 * when built with no arguments.
 */
package io.wondrous.sns.api.tmg.live.response

import com.google.gson.annotations.SerializedName

data class UseConsumableProductResponse @JvmOverloads constructor(
    @SerializedName("status")
    internal val status: String? = null
)
