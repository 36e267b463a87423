package com.rensavik.commons.net.models

import com.squareup.moshi.Json

/**
 * Represents a request to check a username
 */
data class CheckUsernameRequest(@Json(name = "username") val username: String)
