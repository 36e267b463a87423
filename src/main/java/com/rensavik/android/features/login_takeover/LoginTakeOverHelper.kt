/*
 * Passes links containing any of three substrings through appendUrlParam with ad_hoc_campaign;
 * other links come back unchanged. Matching is case-sensitive.
 */
package com.rensavik.android.features.login_takeover

import com.rensavik.commons.extensions.appendUrlParam

object LoginTakeOverHelper {

    fun appendPaywall(uri: String): String =
        if (uri.contains("feature.boost")
            || uri.contains("hornet.boost")
            || uri.contains("paygayte")
        ) {
            uri.appendUrlParam("ad_hoc_campaign")
        } else {
            uri
        }
}
