package com.rensavik.commons.net.models

import com.rensavik.commons.net.signing.Signable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request used to create a session. Unless given explicitly, [session] is built
 * from the [id], [secret] and [provider] arguments.
 */
@JsonClass(generateAdapter = true)
class SessionRequest(
  id: String = "",
  secret: String = "",
  provider: String = "Hornet",
  @Json(name = "g-recaptcha-response")
  val recaptcha: String = "",
  val session: SessionProperties = SessionProperties(id, secret, provider)
) : Signable()
