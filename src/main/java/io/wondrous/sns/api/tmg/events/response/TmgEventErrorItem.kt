/*
 * Describes one event the server reported as failed: a required message, its validation errors,
 * and the optional uuid, schema name and version that identify it.
 */
package io.wondrous.sns.api.tmg.events.response

import com.google.gson.annotations.SerializedName

data class TmgEventErrorItem(
    @SerializedName("message") val message: String,
    @SerializedName("validationErrors") val errors: List<TmgEventValidationError> = emptyList(),
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("event") val schemaName: String? = null,
    @SerializedName("version") val schemaVersion: Int? = null
)
