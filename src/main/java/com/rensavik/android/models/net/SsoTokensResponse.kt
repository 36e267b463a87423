/*
 * Response model holding a single token, which may be null.
 */
package com.rensavik.android.models.net

class SsoTokensResponse(val token: String?)
