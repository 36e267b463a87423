/*
 * Request body that Moshi serializes with the JSON keys destination and rt.
 */
package com.rensavik.commons.net.sso

import com.squareup.moshi.Json

data class SsoTokenRequest(@Json(name = "destination") val destination: String, @Json(name = "rt") val rt: String )
