/*
 * Holds the string list read from and written to the JSON key username, exposed as usernameError.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
data class UsernameErrors(
  @Json(name = "username")
  val usernameError: List<String>
)
