/*
 * Turns a deep-link URI with more than three path segments into an action that opens the premium
 * unbundling flow for this matcher's feature type. The fourth segment is the target, and the URI
 * text after the first segment is passed along with it.
 */
package com.rensavik.android.features.premium_unbundling.routing

import android.net.Uri
import com.rensavik.android.features.premium_unbundling.web.PremiumFeatures
import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action

class PremiumUnbundlingMatcher(
    val router: Router,
    val type: PremiumFeatures.Type
) : AbstractActionMatcher() {

    override fun match(uri: Uri): Action? {
        val segments = uri.pathSegments
        return if (segments.size > 3) {
            // Everything after the first path segment; the whole URI if it can't be found
            val uriString = uri.toString().substringAfter(segments[0], uri.toString())
            // For a path /a/b/c/d the target is d; any segments after the fourth are not read.
            val target = segments[3]
            build {
                router.navigateToPremiumUnbundling(target, uriString, type)
            }
        } else {
            null
        }
    }

}
