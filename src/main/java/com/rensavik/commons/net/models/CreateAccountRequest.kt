/*
 * Holds the sign-up payload. When no account is passed, one is built from email and password, with
 * password given as both its second and third argument.
 */
package com.rensavik.commons.net.models

import com.rensavik.commons.net.signing.Signable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateAccountRequest(
        email: String = "",
        password: String = "",
        @Json(name = "g-recaptcha-response")
        val recaptcha: String? = null,
        val account: AccountProperties = AccountProperties(email, password, password)
) : Signable()
