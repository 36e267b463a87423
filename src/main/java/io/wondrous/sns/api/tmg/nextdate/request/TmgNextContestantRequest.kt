/*
 * Gson-serialized body carrying one non-null string, keyed reason.
 */
package io.wondrous.sns.api.tmg.nextdate.request

import com.google.gson.annotations.SerializedName

data class TmgNextContestantRequest(
        @SerializedName("reason") val reason: String
)
