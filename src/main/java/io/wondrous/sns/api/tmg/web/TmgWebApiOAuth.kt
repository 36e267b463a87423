/*
 * Singleton TmgWebApi that signs web URLs by appending the OAuth token, read from the injected
 * OAuthWebUrl's interceptor, as an access_token query parameter.
 */
package io.wondrous.sns.api.tmg.web

import android.net.Uri
import io.wondrous.sns.oauth.OAuthWebUrl
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class TmgWebApiOAuth @Inject constructor(
        private val oAuthWebUrl: OAuthWebUrl
) : TmgWebApi {

    override fun sign(url: String): String {

        val token = oAuthWebUrl.interceptor.getToken()

        if (token != null) {
            val uri = Uri.parse(url)
            // An existing access_token is kept, so signing a signed URL again changes nothing.
            if (uri.getQueryParameter("access_token") == null) {
                return uri
                        .buildUpon()
                        .appendQueryParameter("access_token", token)
                        .build()
                        .toString()
            }
        }

        // With no token, or a token already present, the URL comes back exactly as given.
        return url
    }

}
