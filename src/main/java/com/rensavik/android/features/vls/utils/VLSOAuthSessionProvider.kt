/*
 * Hands a fixed token to the live-video library as its OAuth session.
 */
package com.rensavik.android.features.vls.utils

import io.wondrous.sns.oauth.OAuthSessionProvider

class VLSOAuthSessionProvider(val token: String) : OAuthSessionProvider {
    override fun getSession(): String = token
}
