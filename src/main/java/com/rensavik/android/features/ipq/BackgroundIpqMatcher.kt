/*
 * Matcher that ignores the uri and returns whatever build produces from an empty block; the router
 * is stored but never read.
 */
package com.rensavik.android.features.ipq

import android.net.Uri
import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action

class BackgroundIpqMatcher(
    val router: Router
) : AbstractActionMatcher() {

    override fun match(uri: Uri): Action? {
        return build {
        }
    }

    companion object
}
