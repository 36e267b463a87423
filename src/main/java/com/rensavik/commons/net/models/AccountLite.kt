/*
 * Account summary whose usernameClaimed property uses the JSON key username_claimed.
 */
package com.rensavik.commons.net.models

import com.squareup.moshi.Json

data class AccountLite(
  val username: String,
  @Json(name = "username_claimed")
  val usernameClaimed: Boolean? = null,
  val public: Boolean? = null
)
