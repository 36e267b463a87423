/*
 * Turns deep-link URIs into actions by their first path segment. "buzz_messages" yields an action
 * whether or not BuzzMessageController holds buzz messages. "buzz_message" yields one only when
 * followed by "purchase". Any other first segment gives null.
 */
package com.rensavik.android.features.chat

import android.net.Uri

import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action
import com.rensavik.feature.chat.domain.model.buzz.BuzzMessageController

class BuzzMessageMatcher(val router: Router) : AbstractActionMatcher() {


    /**
     * An empty path gives no action.
     */
    override fun match(
        deepLinkUri: Uri,
        metadata: Any?
    ): Action? = deepLinkUri.pathSegments.let { paths ->
        when (paths.getOrNull(0)) {
                "buzz_messages" ->
                    when {
                        BuzzMessageController.buzzMessages.isEmpty() -> build { }
                        else -> build { }
                    }

                "buzz_message" -> {
                    when {
                        // The size check guards the index. /buzz_message/purchase matches, while
                        // /buzz_message alone or /buzz_message/x returns null.
                        paths.size > 1 && paths[1] == "purchase" -> {

                            build { }
                        }
                        else -> null
                    }
                }
                else -> null
            }
    }

}
