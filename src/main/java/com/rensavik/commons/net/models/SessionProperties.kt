/*
 * A Moshi-generated adapter reads id, secret and provider. All three are non-null, so a missing
 * key fails parsing.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SessionProperties(
        val id: String,
        val secret: String,
        val provider: String
)
