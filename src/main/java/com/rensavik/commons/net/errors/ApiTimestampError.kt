/*
 * ApiError variant that adds a nullable Long field t beside message and header.
 */
package com.rensavik.commons.net.errors

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTimestampError(
    override val message: String?,
    override val header: String?,
    val t: Long?
) : ApiError(
    message,
    header
)
