/*
 * Pairs a verification badge type with its grant date, stored as a Long.
 */
package io.wondrous.sns.api.tmg.profile.model

import com.google.gson.annotations.SerializedName

data class TmgVerificationBadge(
    @SerializedName("type") val type: String,
    @SerializedName("grant_date") val grantDate: Long
)
