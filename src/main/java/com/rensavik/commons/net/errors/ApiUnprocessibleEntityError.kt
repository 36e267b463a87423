/*
 * ApiError variant that also carries an optional usernameErrors, a ChangeUsernameResponseWrapper,
 * beside message and header.
 */
package com.rensavik.commons.net.errors

import com.rensavik.commons.net.models.ChangeUsernameResponseWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUnprocessibleEntityError(
    override val message: String?,
    override val header: String?,
    val usernameErrors: ChangeUsernameResponseWrapper?
) : ApiError(
    message,
    header
)
