/*
 * Turns a URI whose second path segment parses as a Long into an action that opens that call
 * through the router.
 */
package com.rensavik.android.features.video_chat

import android.net.Uri
import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action

class VideoCallMatcher(
    val router: Router
) : AbstractActionMatcher() {
    class VideoCallAction(val router: Router, val callId: Long) : Action {
        override fun run() {
            router.openVideoCall(callId)
        }
    }

    override fun match(uri: Uri): Action? {
        val path = uri.pathSegments
        // For segments [x, 42] it opens call 42, while a missing or non-numeric second segment
        // returns null.
        if (path.size > 1) {
            val video = path[1].toLongOrNull()
            if (video != null) {
                return VideoCallAction(router, video)
            }
        }
        return null
    }

}
