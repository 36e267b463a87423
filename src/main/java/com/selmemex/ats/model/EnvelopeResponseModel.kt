/*
 * Deserializable response with nullable type, source and value; the JSON key "err" fills error,
 * which defaults to null.
 */
package com.selmemex.ats.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class EnvelopeResponseModel(
    val type: Int?,
    val source: String?,
    val value: String?,
    @SerialName(value = "err")
    val error: String? = null
)
