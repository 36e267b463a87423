package com.rensavik.commons.net.models

import com.squareup.moshi.Json

/**
 * Represents the response containing the username availability flag
 */
data class CheckUsernameResponse(@Json(name = "available") val available: Boolean)
