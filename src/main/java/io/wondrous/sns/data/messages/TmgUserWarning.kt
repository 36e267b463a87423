/*
 * Plain Gson model for one user warning, mapping snake_case JSON keys to camelCase properties.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

/**
 * It is nested inside TmgUserWarningMessage under newWarning.
 */
data class TmgUserWarning(
    @SerializedName("warning_id") val warningId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String,
    @SerializedName("source") val source: String,
    @SerializedName("reference_id") val referenceId: String,
    @SerializedName("type") val type: String
)
