/*
 * Builds a web URL from the matched URI and opens it through the matcher, after adding language,
 * version and profile id parameters.
 */
package com.rensavik.android.services

import android.net.Uri
import com.rensavik.android.commons.extensions.appendLanguage
import com.rensavik.android.commons.extensions.appendProfileId
import com.rensavik.android.commons.extensions.getAppendVersionUrlParam

class OpenWebViewCommonMatchAction(
        private val matcher: UriRouterService.OpenWebViewCommonMatcher,
        private val uri: Uri
) : UriRouterService.Action {

    override fun run() {
        matcher.let {
            val path = uri.pathSegments[0]
            it.path = uri.toString().substringAfter("$path/")
            val url = "${it.hornet}/${it.path}"
            val urlWithLang = url.appendLanguage(it.service.context).getAppendVersionUrlParam()
            val urlWithProfileId = urlWithLang.appendProfileId(it.service.context)
            it.open(urlWithProfileId)
        }
    }
}
