/*
 * Takes a token, appends it to the stored URL as an OTP parameter, and opens the result within the
 * app using the matcher's service context.
 */
package com.rensavik.android.services

import android.net.Uri
import com.rensavik.android.commons.extensions.appendOtpUrlParam
import com.rensavik.android.utils.openWebUrl

internal class OpenWebViewOtpUrlCallback(
        private val matcher: UriRouterService.OpenWebViewOtpMatcher,
        private val url: String
) : (String) -> Unit {
    override fun invoke(token: String) {
        val tokenUrl = matcher.let {
            url.appendOtpUrlParam(token)
        }
        matcher.service.context.openWebUrl(Uri.parse(tokenUrl), withinApp = true)
    }

}
