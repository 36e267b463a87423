/*
 * Gson-mapped opponent profile list, empty when built without arguments in Kotlin.
 */
package io.wondrous.sns.api.tmg.battles.response

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.profile.model.TmgProfile

data class OpponentsResponse(
    @SerializedName("opponents")
    val opponents: List<TmgProfile> = emptyList()
)
