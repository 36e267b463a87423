/*
 * Holds the SSO endpoint's reply, whose token may be null.
 */
package com.rensavik.android.net

class SsoTokensResponse(val token: String?)
