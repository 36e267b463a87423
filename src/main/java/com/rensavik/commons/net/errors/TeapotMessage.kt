/*
 * ApiError subtype with only message and header, adding no fields of its own.
 */
package com.rensavik.commons.net.errors

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeapotMessage(
    override val message: String?,
    override val header: String?
) : ApiError(
    message,
    header
)
