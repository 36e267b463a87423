package com.rensavik.commons.net.models

/**
 * Wrapper around a [ChangeUsernameResponse]
 */
data class ChangeUsernameResponseWrapper(val response: ChangeUsernameResponse)
