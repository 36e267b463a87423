package com.rensavik.commons.net.models

import com.squareup.moshi.Json

/**
 * Represents a request to change the user's username
 */
class ChangeUsernameRequest(
        @Json(name = "account")
        val account: AccountLite,
)
