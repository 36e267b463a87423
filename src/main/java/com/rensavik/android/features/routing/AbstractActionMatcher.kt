/*
 * Lets subclasses match on the URI alone by dropping the extra argument, and defaults to null,
 * meaning no match.
 */
package com.rensavik.android.features.routing

import android.net.Uri
import com.rensavik.android.services.UriRouterService

abstract class AbstractActionMatcher : UriRouterService.ActionMatcher {
    final override fun match(uri: Uri, extra: Any?): UriRouterService.Action? = match(uri)
    open fun match(uri: Uri): UriRouterService.Action? = null
    companion object {
        /**
         * A null lambda gives a null Action, so no match.
         */
        @JvmStatic
        fun build(action: (() -> Unit)?) = action?.let { object : UriRouterService.Action { override fun run() { it() } } }
    }
}
