/*
 * Matcher that answers a URI with an action built around router.openPostVideo().
 */
package com.rensavik.android.services.actions

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action

@StabilityInferred(parameters = 0)
class PostVideoMatcher(val router: Router) : AbstractActionMatcher() {
    override fun match(uri: Uri): Action? {
        // The uri is never read, so every URI gets the same result from build.
        return build {
            router.openPostVideo()
        }
    }
}
