package com.rensavik.commons.net.models

/**
 * Represents the response to a username change request
 */
data class ChangeUsernameResponse(val errors: UsernameErrors)
