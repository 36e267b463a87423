package com.rensavik.commons.core.action

import android.net.Uri

/**
 * Usually you can't predict what is available in the [extra] argument. So, if you don't need to use
 * it, this abstract class can be used.
 */
abstract class AbstractActionMatcher : ActionMatcher {
    /**
     * Discards extra; the one-argument overload returns null, meaning no match, unless a subclass
     * overrides it.
     */
    override fun match(uri: Uri, extra: Any?): Action? = match(uri)

    open fun match(uri: Uri): Action? = null

    /**
     * Shortcut for creating actions in `onClick`-style.
     */
    protected fun build(execute: () -> Unit): Action = object : Action {
        override fun run() = execute()
    }
}
