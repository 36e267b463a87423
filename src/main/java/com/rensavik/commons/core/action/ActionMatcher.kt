package com.rensavik.commons.core.action

import android.net.Uri

/**
 * This class is responsible for extracting an [Action] from the [uri]. We can take advantage of
 * this extra argument in order to have a big matcher in a general-purpose class and delegate to
 * more specialized matchers.
 */
interface ActionMatcher {
    /**
     * A null result lets a matcher decline the uri.
     */
    fun match(uri: Uri, extra: Any?): Action?
}
