/*
 * Carries one nullable device token, written under "device_token" by Moshi.
 */
package com.rensavik.commons.net.models

import com.squareup.moshi.Json

data class Device(@Json(name = "device_token") val token: String?)
