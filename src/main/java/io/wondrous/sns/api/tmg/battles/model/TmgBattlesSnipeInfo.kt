/*
 * Gson model carrying one user id read from the JSON key "gifter".
 */
package io.wondrous.sns.api.tmg.battles.model

import com.google.gson.annotations.SerializedName

data class TmgBattlesSnipeInfo(
    @SerializedName("gifter") val gifterUserId: String
)
