/*
 * Gson-mapped battle skip state: a skip count, its maximum, an unlimited-skips flag and an
 * optional reason.
 */
package io.wondrous.sns.api.tmg.battles.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key unlimitedSkips fills unlimitedSkipsEnabled.
 */
data class TmgBattleSkipResponse(
    @SerializedName("numSkips")
    val numSkips: Int,
    @SerializedName("maxSkips")
    val maxSkips: Int,
    @SerializedName("unlimitedSkips")
    val unlimitedSkipsEnabled: Boolean = false,
    @SerializedName("unlimitedSkipsReason")
    val unlimitedSkipsReason: String?
)
