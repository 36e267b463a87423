package com.rensavik.android.models.net.response

/**
 * Object that wraps the fields returned by the API for an account.
 */
data class AccountWrapper(val username: String?)
