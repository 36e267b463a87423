/*
 * Holds an email, a password and its confirmation; the confirmation is named password_confirmation
 * in JSON.
 */
package com.rensavik.commons.net.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountProperties(
  val email: String,
  val password: String,
  @Json(name = "password_confirmation")
  val confirmation: String
)
